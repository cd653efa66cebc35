// Library member moved unchanged out of PlatformHelpers.java: an R8 outline of play-services-cast
// internals (v00 is an obfuscated Cast binder holder), not app code. This file is never compiled.

    public static IBinder getBinder(v00 binderSource) {
        return binderSource.getBinder();
    }
