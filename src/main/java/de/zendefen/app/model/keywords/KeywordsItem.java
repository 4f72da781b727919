package de.zendefen.app.model.keywords;

import de.zendefen.app.model.BaseDataObject;
import de.zendefen.app.model.KeywordsFilterable;
import de.zendefen.app.model.contracts.Matchable;
import de.zendefen.app.util.StringUtils;

/**
 * Keyword-searchable entry; a search looks at its keywords and title together.
 */
public class KeywordsItem implements KeywordsFilterable , BaseDataObject , Matchable {
    private String keywords;
    private String title;
    private KeywordsItemType type;
    private String uid;

    @Override
    public String getKeywords() {
        return this.keywords;
    }

    public String getTitle() {
        return this.title;
    }

    public KeywordsItemType getType() {
        return this.type;
    }

    @Override
    public String getUid() {
        return this.uid;
    }

    @Override
    public boolean matches(String search) {
        // without a search term every item matches
        if (null == search) {
            return true;
        }

        // Joining with a pipe lets one search cover both fields; a null field appears as the text
        // "null".
        // Both are lowercased and NFD-split (accented letters into base letter plus combining mark),
        // so a plain or an accented search hits; the search is matched literally, so characters
        // like dot or parenthesis are plain text.
        return StringUtils.contains(this.keywords + "|" + this.title, search);
    }
}
