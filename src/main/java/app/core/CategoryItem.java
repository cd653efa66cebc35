package app.core;

/** A provider category (id as normalized by AppPrefs.normalizeId, display name) for the parental lists. */
public final class CategoryItem {
    public final String id;
    public final String name;

    public CategoryItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
