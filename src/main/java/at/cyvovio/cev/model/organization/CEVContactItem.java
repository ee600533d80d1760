package at.cyvovio.cev.model.organization;

/**
 * CEVContactItem
 * Model item of a contact of a team
 */
public class CEVContactItem {

    private int id;
    private String prefix;
    private String contact;
    /**
     * Null until set: the team parser completes a contact only once it has a type.
     */
    private String contactType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }
}
