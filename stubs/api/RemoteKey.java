// Stand-in under the shrunk name api.RemoteKey: the key a Play services remote call is made with (ItemSlotHolder's RemoteAction branch).
package api;

public class RemoteKey {
}
