package de.zendefen.app.model.keywords;

import de.zendefen.app.model.BaseDataObject;
import de.zendefen.app.model.KeywordsFilterable;
import de.zendefen.app.model.contracts.Matchable;

import java.text.Normalizer;
import java.util.regex.Pattern;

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
        String text = (this.keywords + "|" + this.title).toLowerCase();
        // NFD splits accented letters into base letter plus combining mark, so a plain search can
        // hit the base letter; the search is split the same way, so an accented one hits too.
        String normalized = Normalizer.normalize(text, Normalizer.Form.NFD);
        search = Normalizer.normalize(search.toLowerCase(), Normalizer.Form.NFD);

        // The search term is quoted, so characters like dot or parenthesis are matched literally.
        return Pattern.compile(Pattern.quote(search)).matcher(normalized).find();
    }
}
