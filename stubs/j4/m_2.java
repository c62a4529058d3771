// Stand-in under the shrunk name j4.m_2: an unidentified R8-renamed class whose fields c and j_2 only DatabaseQueries' (LiveStreamLoadBlock) sort-key modes 12 and 13 read.
package j4;

public class m_2 {
    public Object c;
    public Object j_2;
}
