package at.cyvovio.lib.config.model;

public class LaolaMenuItem {
    private final String contentKey;
    private final String iconKey;
    private final String titleKey;

    public LaolaMenuItem(String contentKey, String iconKey, String titleKey) {
        this.contentKey = contentKey;
        this.iconKey = iconKey;
        this.titleKey = titleKey;
    }

    public String getContentKey() {
        return contentKey;
    }

    /**
     * A drawable name, "" when the content key names the icon.
     */
    public String getIconKey() {
        return iconKey;
    }

    /**
     * A string resource name or the literal title.
     */
    public String getTitleKey() {
        return titleKey;
    }
}
