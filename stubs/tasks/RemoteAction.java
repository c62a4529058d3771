// Stand-in under the shrunk name tasks.RemoteAction: the Play services task action (a Runnable-like perform()).
package tasks;

public interface RemoteAction {
    void perform();
}
