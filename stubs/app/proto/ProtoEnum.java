// Stand-in under the shrunk name app.proto.ProtoEnum: com.google.firebase.encoders.proto.ProtoEnum.
package app.proto;

public interface ProtoEnum extends com.google.firebase.encoders.proto.ProtoEnum {
}
