/*
 * Declares the Play services Feature named moduleinstall at version 7, both on its own and as a
 * one-element array.
 */
package app.core;

import com.google.android.gms.common.Feature;

public abstract class ModuleInstallFeatures {
   public static final Feature MODULE_INSTALL_FEATURE;
   public static final Feature[] MODULE_INSTALL_FEATURES;

   static {
      Feature moduleInstallFeature = new Feature("moduleinstall", 7L);
      MODULE_INSTALL_FEATURE = moduleInstallFeature;
      MODULE_INSTALL_FEATURES = new Feature[]{MODULE_INSTALL_FEATURE};
   }
}
