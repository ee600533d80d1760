/*
 * Carries the format description of one competition for display: its id, title, subtitle and
 * footer, an image reference and the format body as HTML.
 */
package at.cyvovio.cev.model.competition;

/**
 * CEVCompetitionFormatItem
 * Model class for the format description of a competition
 */
public class CEVCompetitionFormatItem {

    private int competitionID;
    private String title;
    /**
     * HTML text.
     */
    private String format;
    private String subTitle;
    private String footer;
    /**
     * Stored as given; nothing checks that it is a url or that the image exists.
     */
    private String formatImage;

    /**
     * Getters return what the setters stored, or null and 0 if never set.
     */
    public int getCompetitionID() {
        return competitionID;
    }

    public void setCompetitionID(int competitionID) {
        this.competitionID = competitionID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getFormatImage() {
        return formatImage;
    }

    public void setFormatImage(String formatImage) {
        this.formatImage = formatImage;
    }
}
