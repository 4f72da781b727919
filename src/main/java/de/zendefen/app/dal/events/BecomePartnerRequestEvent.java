/*
 * Holds the four contact fields of a partner request as strings and derives a checksum from the
 * email, the name and the current year.
 */
package de.zendefen.app.dal.events;

import de.zendefen.app.dal.MD5Helper;

import java.util.Calendar;

public class BecomePartnerRequestEvent {

    private String companyName, name, email, phone;

    public BecomePartnerRequestEvent(CharSequence companyName, CharSequence name, CharSequence email, CharSequence phone) {
        // Each argument goes through toString, so a null argument throws a NullPointerException
        // here.
        this.companyName = companyName.toString();
        this.name = name.toString();
        this.email = email.toString();
        this.phone = phone.toString();
    }

    public String getChecksum() {
        // The values are joined in the order email, name, year before hashing, so the same request
        // hashes differently once the calendar year changes.
        return MD5Helper.getMD5(email+name+ Calendar.getInstance().get(Calendar.YEAR));
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
