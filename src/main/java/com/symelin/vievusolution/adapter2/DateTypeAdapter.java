package com.symelin.vievusolution.adapter2;

import com.google.a.w;
import com.symelin.vievusolution.util.DateUtils;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

public class DateTypeAdapter extends w<Date> {

    /**
     * Returns null for a null token, for an empty string, or for text that the UTC ISO format
     * cannot parse. Parse failures are printed, not thrown.
     */
    public Date readDate(com.google.a.d.a in) {
        Date date = null;
        switch (in.f()) {
            case STRING:
                String dateString = in.h();
                if (dateString != null && !dateString.isEmpty()) {
                    try {
                        date = DateUtils.DateFormats.UtcDateFormats.isoFormat.parse(dateString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case NULL:
                in.j();
                break;
        }
        return date;
    }

    @Override
    public void a(com.google.a.d.c out, Date value) throws IOException {
        writeDate(out, value);
    }

    public void writeDate(com.google.a.d.c out, Date value) throws IOException {
        if (value != null) {
            // Uses the same UTC ISO format that readDate parses, so values round-trip.
            String dateString = DateUtils.DateFormats.UtcDateFormats.isoFormat.format(value);
            out.b(dateString);
        } else {
            out.f();
        }
    }

    @Override
    public Date b(com.google.a.d.a in) {
        return readDate(in);
    }
}
