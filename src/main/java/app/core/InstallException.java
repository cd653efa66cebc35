/*
 * ApiException for install failures whose Status message is built from the error code by looking
 * it up in InstallErrorMessages.
 */
package app.core;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Locale;

public final class InstallException extends ApiException {
  public InstallException(int errorCode) {
    super(new Status(errorCode, installErrorMessage(errorCode)));
    // The message is built before this check runs, because the super call must be the first
    // statement. A code of 0 still fails here.
    if (errorCode == 0) {
      throw new IllegalArgumentException("errorCode should not be 0.");
    }
  }

  private static String installErrorMessage(int errorCode) {
    Locale locale = Locale.getDefault();
    HashMap descriptions = InstallErrorMessages.DESCRIPTIONS;
    Integer code = errorCode;
    HashMap codeNames;
    String details;
    // The description and a reference anchor named by CODE_NAMES are appended only when both maps
    // hold the code. Otherwise the text after the colon is left blank, as in "Install Error(7): ".
    if (descriptions.containsKey(code) && (codeNames = InstallErrorMessages.CODE_NAMES).containsKey(code)) {
      details = (String) descriptions.get(code)
          + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
          + (String) codeNames.get(code) + ")";
    } else {
      details = "";
    }
    return String.format(
        locale,
        "Install Error(%d): %s",
        errorCode,
        details);
  }
}
