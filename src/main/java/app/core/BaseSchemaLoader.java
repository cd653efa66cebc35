package app.core;

public abstract class BaseSchemaLoader {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        // Instantiates the full map field schema when it is on the classpath; the instance is not kept.
        try {
            // ClassNotFoundException and any construction exception are caught and ignored, so
            // static initialization continues without the class.
            MapFieldSchema fullSchema = (MapFieldSchema) Class.forName("com.google.protobuf.MapFieldSchemaFull")
                .getDeclaredConstructor()
                .newInstance();
        } catch (Exception ignored) {
            /* intentionally blank */
        }
    }
}
