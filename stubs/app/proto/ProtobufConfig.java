// Stand-in under the shrunk name app.proto.ProtobufConfig: com.google.firebase.encoders.proto.AtProtobuf's Protobuf value (tag).
package app.proto;

public final class ProtobufConfig implements Protobuf {
    public final int tag;

    public ProtobufConfig(int tag) {
        this.tag = tag;
    }
}
