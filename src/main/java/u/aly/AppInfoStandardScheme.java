/*
 * Reads and writes an AppInfo struct with Thrift's standard field-by-field protocol. read walks
 * tagged fields until the stop marker, storing ids 1 to 10 into the struct and flagging each as
 * set, then validates. write validates first, then emits each present field under the same ids and
 * closes with a stop marker. The set flags raised by read are what write consults for the int
 * fields and several string fields, which is how an unset int is told apart from a zero.
 */
package u.aly;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class AppInfoStandardScheme extends StandardScheme<AppInfo> {

  /**
   * Reads fields in any order until the end marker. A known id is stored only when its wire type
   * matches. Mismatched or unknown fields go to TProtocolUtil.skip with their type instead.
   */
  @Override
  public void read(TProtocol iprot, AppInfo struct) throws TException {
    // The begin and end calls must pair with readFieldBegin and readFieldEnd in this order so the
    // protocol's position stays aligned with the field boundaries.
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // field type 0 marks the end of the struct
      if (schemeField.type == TType.STOP) {
        break;
      }
      // Each case checks the wire type before reading, because reading a value as the wrong kind
      // would lose track of where the next field starts and misread every later field.
      switch (schemeField.id) {
        case 1:
          if (schemeField.type == TType.STRING) {
            struct.key = iprot.readString();
            struct.setKeyIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == TType.STRING) {
            struct.version = iprot.readString();
            struct.setVersionIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == TType.I32) {
            // versionIndex is a primitive, so the set flag is the only record that it arrived; a
            // received 0 and an absent field differ only in that flag.
            struct.versionIndex = iprot.readI32();
            struct.setVersionIndexIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4:
          if (schemeField.type == TType.STRING) {
            struct.packageName = iprot.readString();
            struct.setPackageNameIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5:
          if (schemeField.type == TType.I32) {
            // The wire int is mapped to a SdkType through findByValue, and the set flag is raised
            // whatever that lookup returns.
            struct.sdkType = SdkType.findByValue(iprot.readI32());
            struct.setSdkTypeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 6:
          if (schemeField.type == TType.STRING) {
            struct.sdkVersion = iprot.readString();
            struct.setSdkVersionIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 7:
          if (schemeField.type == TType.STRING) {
            struct.channel = iprot.readString();
            struct.setChannelIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 8:
          if (schemeField.type == TType.STRING) {
            struct.wrapperType = iprot.readString();
            struct.setWrapperTypeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 9:
          if (schemeField.type == TType.STRING) {
            struct.wrapperVersion = iprot.readString();
            struct.setWrapperVersionIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 10:
          if (schemeField.type == TType.I32) {
            struct.verticalType = iprot.readI32();
            struct.setVerticalTypeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      // Runs after every field, whether stored or passed to TProtocolUtil.skip.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // struct.validate() runs only after the whole struct is read; the writer calls it before
    // emitting anything.
    struct.validate();
  }

  /**
   * Non-null fields are written. version, packageName, wrapperType and wrapperVersion also need
   * their set test to pass. versionIndex and verticalType depend only on that test, with no null
   * test. Fields are written in the same sequence as the
   * reader's ids.
   */
  @Override
  public void write(TProtocol oprot, AppInfo struct) throws TException {
    struct.validate();
    oprot.writeStructBegin(AppInfo.STRUCT_DESC);
    // key, sdkType, sdkVersion and channel are written whenever non-null, without consulting their
    // set flags.
    if (struct.key != null) {
      oprot.writeFieldBegin(AppInfo.KEY_FIELD_DESC);
      oprot.writeString(struct.key);
      oprot.writeFieldEnd();
    }
    if (struct.version != null) {
      // For these fields a non-null value whose set flag was cleared is left out of the output.
      if (struct.isSetVersion()) {
        oprot.writeFieldBegin(AppInfo.VERSION_FIELD_DESC);
        oprot.writeString(struct.version);
        oprot.writeFieldEnd();
      }
    }
    // Int fields have no null state, so the set flag alone decides; a versionIndex of 0 is still
    // written when flagged, and an unflagged one is dropped.
    if (struct.isSetVersionIndex()) {
      oprot.writeFieldBegin(AppInfo.VERSION_INDEX_FIELD_DESC);
      oprot.writeI32(struct.versionIndex);
      oprot.writeFieldEnd();
    }
    if (struct.packageName != null) {
      if (struct.isSetPackageName()) {
        oprot.writeFieldBegin(AppInfo.PACKAGE_NAME_FIELD_DESC);
        oprot.writeString(struct.packageName);
        oprot.writeFieldEnd();
      }
    }
    if (struct.sdkType != null) {
      oprot.writeFieldBegin(AppInfo.SDK_TYPE_FIELD_DESC);
      // The enum goes out as its int value, the I32 form that the reader's id 5 case accepts and
      // maps back through findByValue.
      oprot.writeI32(struct.sdkType.getValue());
      oprot.writeFieldEnd();
    }
    if (struct.sdkVersion != null) {
      oprot.writeFieldBegin(AppInfo.SDK_VERSION_FIELD_DESC);
      oprot.writeString(struct.sdkVersion);
      oprot.writeFieldEnd();
    }
    if (struct.channel != null) {
      oprot.writeFieldBegin(AppInfo.CHANNEL_FIELD_DESC);
      oprot.writeString(struct.channel);
      oprot.writeFieldEnd();
    }
    if (struct.wrapperType != null) {
      if (struct.isSetWrapperType()) {
        oprot.writeFieldBegin(AppInfo.WRAPPER_TYPE_FIELD_DESC);
        oprot.writeString(struct.wrapperType);
        oprot.writeFieldEnd();
      }
    }
    if (struct.wrapperVersion != null) {
      if (struct.isSetWrapperVersion()) {
        oprot.writeFieldBegin(AppInfo.WRAPPER_VERSION_FIELD_DESC);
        oprot.writeString(struct.wrapperVersion);
        oprot.writeFieldEnd();
      }
    }
    if (struct.isSetVerticalType()) {
      oprot.writeFieldBegin(AppInfo.VERTICAL_TYPE_FIELD_DESC);
      // verticalType is written last, matching id 10, the highest id the reader stores.
      oprot.writeI32(struct.verticalType);
      oprot.writeFieldEnd();
    }
    // The stop marker ends the reader's loop; without it the reader would try to parse the
    // following bytes as another field.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
