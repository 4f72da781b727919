/*
 * Reads one CSV record from a Reader, splitting on commas outside double quotes, and stops just
 * past the record's newline so repeated calls walk the input record by record.
 */
package de.zendefen.app.dal.csv;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class CSVHelper {
    public static List<String> parseLine(Reader r) throws Exception {
        // skip leading carriage returns
        int curChar =r.read();
        while (curChar == '\r') {
            curChar = r.read();
        }
        // Null signals end of input only when nothing but CRs remained, while a bare newline
        // yields one empty value.
        if (curChar < 0) {
            return null;
        }

        boolean inQuotes = false;
        boolean startCollectChar = false;

        List<String> values = new ArrayList<String>();
        StringBuilder curVal = new StringBuilder();

        while(curChar >= 0) {
            if (inQuotes) {
                // Any character inside quotes, including the closing quote, sets the flag, so a
                // field of four quote characters yields one quote. Commas and newlines inside
                // quotes are kept as text.
                startCollectChar = true;
                if (curChar == '"') {
                    inQuotes = false;
                } else {
                    curVal.append((char) curChar);
                }
            }
            else {
                if (curChar == '"') {
                    inQuotes = true;

                    // a quote directly after a quoted section is an escaped quote
                    if (startCollectChar) {
                        curVal.append('"');
                    }
                }

                else if (curChar == ',') {

                    values.add(curVal.toString());

                    curVal = new StringBuilder();
                    startCollectChar = false;
                }

                else if (curChar == '\r') {
                    //ignore CR characters
                } else if (curChar == '\n')
                {
                    //end of line
                    break;
                }
                else {
                    curVal.append((char) curChar);
                }
            }
            curChar = r.read();
        }

        // The last value is added after the loop, so a,b, gives three values, the last one empty.
        values.add(curVal.toString());

        return values;
    }
}
