package at.cyvovio.cev.model.organization;

import java.util.ArrayList;

/**
 * CEVOrganizationItem
 * Model item of the organization (contacts) of a team
 */
public class CEVOrganizationItem {

    private ArrayList<CEVContactItem> contacts = new ArrayList<>();

    public void addContact(CEVContactItem item) {contacts.add(item);}

    public ArrayList<CEVContactItem> getContacts() { return contacts; }
}
