/*
 * Callback that receives an int code together with a Serializable value.
 */
package app.core;

import java.io.Serializable;

public interface ResultCallback {
    void onResult(int code, Serializable value);
}
