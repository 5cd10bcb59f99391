/*
 * Registers the app Glide module that yields GlideApp, and turns off scanning the manifest for
 * Glide modules.
 */
package com.jalvitix.catshitstar.utils;

import com.bumptech.glide.module.AppGlideModule;

    @com.bumptech.glide.annotation.GlideModule
    public class MyAppGlideModule extends AppGlideModule {
        @Override
        public boolean isManifestParsingEnabled() {
            return false;
        }
    }
