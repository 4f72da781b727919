/*
 * Html.TagHandler that turns list_ul, list_ol and list_li tags into indented, bulleted or numbered
 * text. HtmlUtils renames ul, ol and li to these names before parsing. A stack of open lists gives
 * the nesting level. Each item start puts a zero-width marker span, the ListTag itself, at the end
 * of the output. The item end replaces that marker with margin and bullet spans covering the
 * item's text. HtmlUtils keeps one shared instance, so the stack lasts across parses.
 */
package de.zendefen.app.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.util.Log;

import java.util.Stack;

import org.xml.sax.XMLReader;

public class ListTagHandler implements Html.TagHandler {

    /**
     * Used only to measure a bullet's leading margin when computing nested gaps; it is never
     * attached to text.
     */
    private static final BulletSpan bulletSpan = new BulletSpan(10);

    /**
     * Each open list_ul or list_ol pushes an entry and each closing tag pops one, so the stack
     * size is the current nesting depth, with 1 for a top-level list.
     */
    private final Stack<ListTag> listStack = new Stack<ListTag>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("list_ul".equalsIgnoreCase(tag)) {
            if (opening) {
                listStack.push(new UnorderedListTag());
            } else {
                listStack.pop();
            }
        } else
        if ("list_ol".equalsIgnoreCase(tag)) {
            if (opening) {
                listStack.push(new OrderedListTag());
            } else {
                listStack.pop();
            }
        } else if ("list_li".equalsIgnoreCase(tag)) {
            if (opening) {
                // Expects an open list. Calling peek on an empty Stack throws EmptyStackException.
                listStack.peek().markItemStart(output);
            } else {
                // Passes the depth so the item's spans can be indented for its level.
                listStack.peek().markItemEnd(output, listStack.size());
            }
        } else {
            Log.d("TagHandler", "Found an unsupported tag " + tag);
        }
    }

    private static class OrderedListTag extends ListTag {
        private int counter;

        public OrderedListTag() {
            this(1);
        }

        public OrderedListTag(int startAt) {
            super();
            this.counter = startAt;
        }

        @Override
        protected Object[] createSpans(Editable output, int level) {
            // For level 1 the margin is 0. Level 2 gives 20, and level 3 gives 40 - 20 = 20. Every
            // level from 2 up therefore ends at 20.
            int margin = 20 * (level - 1);
            if (level > 2) {
                // This is the left padding of the
                // list number
                margin -= 20 * (level - 2);
            }
            return new Object[]{new LeadingMarginSpan.Standard(margin)};
        }

        @Override
        public void markItemStart(Editable output) {
            super.markItemStart(output);
            // The counter starts at 1 and increases once per item, so the items read "1. ", "2. ",
            // and so on.
            output.append(Integer.toString(counter++)).append(". ");
        }
    }

    private static class UnorderedListTag extends ListTag {

        private UnorderedListTag() {
            super();
        }

        @Override
        protected Object[] createSpans(Editable output, int level) {
            // At level 1 the margin is 0 and the gap 10. At level 3 the margin is 40 and the gap
            // is 10 minus the bullet's leading margin minus 20.
            int margin = 20 * (level - 1);
            int gapWidth = 10;
            if (level > 1) {
                gapWidth -= bulletSpan.getLeadingMargin(true);
                if (level > 2) {
                    gapWidth -= 20 * (level - 2);
                }
            }
            return new Object[]{new LeadingMarginSpan.Standard(margin), new BulletSpan(gapWidth)};
        }
    }

    private static abstract class ListTag {

        public void markItemStart(Editable output) {
            // Mark the item start with an empty span at the
            // current output length
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append("\n");
            }
            int length = output.length();
            // With SPAN_MARK_MARK the zero-width mark stays at the item's start while the item's
            // text is appended after it.
            output.setSpan(this, length, length, Spanned.SPAN_MARK_MARK);
        }

        public final void markItemEnd(Editable output, int level) {
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append("\n");
            }

            Object[] spans = createSpans(output, level);
            int length = output.length();
            // The last ListTag span found is taken as this item's start mark; removing it frees
            // the marker for the next item.
            ListTag listTag = findLastListTag(output);
            int where = output.getSpanStart(listTag);
            output.removeSpan(listTag);

            // An item with no text between its mark and the end of the output gets no spans.
            if (where != length) {
                for (Object span : spans) {
                    output.setSpan(span, where, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        protected abstract Object[] createSpans(Editable output, int level);

        private ListTag findLastListTag(Spanned output) {
            ListTag[] listTags = output.getSpans(0, output.length(), ListTag.class);
            if (listTags.length == 0) {
                return null;
            }
            return listTags[listTags.length - 1];
        }

    }
}
