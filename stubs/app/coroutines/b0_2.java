// Stand-in under the shrunk name app.coroutines.b0_2: kotlinx's completion handler (JobNode.invoke), internal in the library.
package app.coroutines;

public interface b0_2 {

    void a(Throwable cause);
}
