/*
 * Reads and writes Dates as strings in the UTC ISO format from DateUtils. A null is written as
 * JSON null, and unreadable input is read as null instead of failing.
 */
package com.symelin.vievusolution.adapter2;

import com.google.gson.TypeAdapter;
import com.symelin.vievusolution.util.DateUtils;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

public class DateTypeAdapter extends TypeAdapter<Date> {

    /**
     * Returns null for a null token, for an empty string, for text that the UTC ISO format
     * cannot parse, or for any other token, which is skipped. Parse failures are printed, not
     * thrown.
     */
    public Date readDate(com.google.gson.stream.JsonReader in) throws IOException {
        Date date = null;
        switch (in.peek()) {
            case STRING:
                String dateString = in.nextString();
                if (dateString != null && !dateString.isEmpty()) {
                    try {
                        date = DateUtils.DateFormats.UtcDateFormats.isoFormat.parse(dateString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case NULL:
                // The null token must still be consumed so the reader moves past it.
                in.nextNull();
                break;
            default:
                // Skipping keeps the reader aligned on the next value; a number or object here
                // gives null.
                in.skipValue();
                break;
        }
        return date;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, Date value) throws IOException {
        writeDate(out, value);
    }

    /**
     * Unlike the numeric adapters, a null value writes an explicit JSON null, so this adapter is
     * registered without nullSafe.
     */
    public void writeDate(com.google.gson.stream.JsonWriter out, Date value) throws IOException {
        if (value != null) {
            String dateString = DateUtils.DateFormats.UtcDateFormats.isoFormat.format(value);
            out.value(dateString);
        } else {
            out.nullValue();
        }
    }

    @Override
    public Date read(com.google.gson.stream.JsonReader in) throws IOException {
        return readDate(in);
    }
}
