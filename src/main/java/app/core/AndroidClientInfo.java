/*
 * Holds twelve immutable descriptive values for an Android client, from SDK version through
 * application build, all set once by the constructor. equals and hashCode walk the fields in the
 * same declaration order and treat null as a value of its own. As a result, two instances that
 * compare equal also produce the same hash. toString lists every field by name in that same order.
 */
package app.core;

/**
 * Contains properties specific for Android devices
 */
public final class AndroidClientInfo extends AndroidClientInfoBase {
  /**
   * Any of these fields may be null, because nothing in this class rejects a missing value.
   */
  public final Integer sdkVersion;
  public final String model;
  public final String hardware;
  public final String device;
  public final String product;
  public final String osBuild;
  public final String manufacturer;
  public final String fingerprint;
  public final String locale;
  public final String country;
  public final String mccMnc;
  public final String applicationBuild;

  /**
   * Stores each argument unchanged and without checks, so the instance holds exactly what the
   * caller passed.
   */
  public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product,
      String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc,
      String applicationBuild) {
    this.sdkVersion = sdkVersion;
    this.model = model;
    this.hardware = hardware;
    this.device = device;
    this.product = product;
    this.osBuild = osBuild;
    this.manufacturer = manufacturer;
    this.fingerprint = fingerprint;
    this.locale = locale;
    this.country = country;
    this.mccMnc = mccMnc;
    this.applicationBuild = applicationBuild;
  }

  @Override
  public final boolean equals(Object obj) {
    // This identity shortcut makes an object equal to itself without comparing any fields.
    if (obj == this) {
      return true;
    }
    // An argument that is not an AndroidClientInfoBase, including null, goes straight to return
    // false. A matching argument is then read as AndroidClientInfo so that its fields can be
    // accessed.
    if (obj instanceof AndroidClientInfoBase) {
      AndroidClientInfoBase androidClientInfoBase = (AndroidClientInfoBase) obj;
      Integer sdkVersion = this.sdkVersion;
      // Each nested test compares one field in a null-safe way: two nulls match, and a null
      // against a value does not. Otherwise the Integer or String equals method decides. The first
      // mismatch skips every deeper level and ends at return false.
      if (sdkVersion == null ? ((AndroidClientInfo) androidClientInfoBase).sdkVersion == null
          : sdkVersion.equals(((AndroidClientInfo) androidClientInfoBase).sdkVersion)) {
        String model = this.model;
        if (model == null ? ((AndroidClientInfo) androidClientInfoBase).model == null
            : model.equals(((AndroidClientInfo) androidClientInfoBase).model)) {
          String hardware = this.hardware;
          if (hardware == null ? ((AndroidClientInfo) androidClientInfoBase).hardware == null
              : hardware.equals(((AndroidClientInfo) androidClientInfoBase).hardware)) {
            String device = this.device;
            if (device == null ? ((AndroidClientInfo) androidClientInfoBase).device == null
                : device.equals(((AndroidClientInfo) androidClientInfoBase).device)) {
              String product = this.product;
              if (product == null ? ((AndroidClientInfo) androidClientInfoBase).product == null
                  : product.equals(((AndroidClientInfo) androidClientInfoBase).product)) {
                String osBuild = this.osBuild;
                if (osBuild == null ? ((AndroidClientInfo) androidClientInfoBase).osBuild == null
                    : osBuild.equals(((AndroidClientInfo) androidClientInfoBase).osBuild)) {
                  String manufacturer = this.manufacturer;
                  if (manufacturer == null ? ((AndroidClientInfo) androidClientInfoBase).manufacturer == null
                      : manufacturer.equals(((AndroidClientInfo) androidClientInfoBase).manufacturer)) {
                    String fingerprint = this.fingerprint;
                    if (fingerprint == null ? ((AndroidClientInfo) androidClientInfoBase).fingerprint == null
                        : fingerprint.equals(((AndroidClientInfo) androidClientInfoBase).fingerprint)) {
                      String locale = this.locale;
                      if (locale == null ? ((AndroidClientInfo) androidClientInfoBase).locale == null
                          : locale.equals(((AndroidClientInfo) androidClientInfoBase).locale)) {
                        String country = this.country;
                        if (country == null ? ((AndroidClientInfo) androidClientInfoBase).country == null
                            : country.equals(((AndroidClientInfo) androidClientInfoBase).country)) {
                          String mccMnc = this.mccMnc;
                          if (mccMnc == null ? ((AndroidClientInfo) androidClientInfoBase).mccMnc == null
                              : mccMnc.equals(((AndroidClientInfo) androidClientInfoBase).mccMnc)) {
                            String applicationBuild = this.applicationBuild;
                            if (applicationBuild == null
                                ? ((AndroidClientInfo) androidClientInfoBase).applicationBuild == null
                                : applicationBuild.equals(((AndroidClientInfo) androidClientInfoBase).applicationBuild)) {
                              // Reached only when all twelve fields match.
                              return true;
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    Integer sdkVersion = this.sdkVersion;
    // Each step mixes in one field by XOR and then multiplies by 1000003, so a field's position in
    // the order affects the result. Int overflow wraps silently, which does no harm in a hash. A
    // null sdkVersion and an sdkVersion of 0 both contribute 0, so they hash alike while equals
    // still tells them apart.
    int afterSdkVersion = ((sdkVersion == null ? 0 : sdkVersion.hashCode()) ^ 1000003) * 1000003;
    String model = this.model;
    int afterModel = (afterSdkVersion ^ (model == null ? 0 : model.hashCode())) * 1000003;
    String hardware = this.hardware;
    int afterHardware = (afterModel ^ (hardware == null ? 0 : hardware.hashCode())) * 1000003;
    String device = this.device;
    int afterDevice = (afterHardware ^ (device == null ? 0 : device.hashCode())) * 1000003;
    String product = this.product;
    int afterProduct = (afterDevice ^ (product == null ? 0 : product.hashCode())) * 1000003;
    String osBuild = this.osBuild;
    int afterOsBuild = (afterProduct ^ (osBuild == null ? 0 : osBuild.hashCode())) * 1000003;
    String manufacturer = this.manufacturer;
    int afterManufacturer = (afterOsBuild ^ (manufacturer == null ? 0 : manufacturer.hashCode())) * 1000003;
    String fingerprint = this.fingerprint;
    int afterFingerprint = (afterManufacturer ^ (fingerprint == null ? 0 : fingerprint.hashCode())) * 1000003;
    String locale = this.locale;
    int afterLocale = (afterFingerprint ^ (locale == null ? 0 : locale.hashCode())) * 1000003;
    String country = this.country;
    int afterCountry = (afterLocale ^ (country == null ? 0 : country.hashCode())) * 1000003;
    String mccMnc = this.mccMnc;
    int afterMccMnc = (afterCountry ^ (mccMnc == null ? 0 : mccMnc.hashCode())) * 1000003;
    String applicationBuild = this.applicationBuild;
    // The last field is XORed in without a final multiplication.
    return afterMccMnc ^ (applicationBuild != null ? applicationBuild.hashCode() : 0);
  }

  @Override
  public final String toString() {
    // Builds AndroidClientInfo{sdkVersion=..., model=..., ...}, and StringBuilder prints the
    // earlier null fields as null. The builder, the last field and the closing brace are handed to
    // JsonUtils.appendAndBuild, whose result is returned.
    return JsonUtils.appendAndBuild(new StringBuilder("AndroidClientInfo{sdkVersion=").append(sdkVersion).append(", model=")
        .append(model).append(", hardware=").append(hardware).append(", device=").append(device).append(", product=")
        .append(product).append(", osBuild=").append(osBuild).append(", manufacturer=").append(manufacturer)
        .append(", fingerprint=").append(fingerprint).append(", locale=").append(locale).append(", country=")
        .append(country).append(", mccMnc=").append(mccMnc).append(", applicationBuild="), applicationBuild, "}");
  }
}
