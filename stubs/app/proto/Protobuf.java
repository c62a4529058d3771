// Stand-in under the shrunk name app.proto.Protobuf: the com.google.firebase.encoders.proto.Protobuf annotation type
// (the key of a field descriptor's properties).
package app.proto;

public interface Protobuf {
}
