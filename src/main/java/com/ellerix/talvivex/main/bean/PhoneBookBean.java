/*
 * Holds one phone_book string. toString prints it in quotes, so a null value shows as 'null'.
 */
package com.ellerix.talvivex.main.bean;

public class PhoneBookBean {
    public String phone_book;

    @Override
    public String toString() {
        return "PhoneBookBean{" +
                "phone_book='" + phone_book + '\'' +
                '}';
    }
}
