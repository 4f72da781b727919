/*
 * Data objects that also expose a title, visible only in this package.
 */
package de.zendefen.app.model.news;

import de.zendefen.app.model.BaseDataObject;

interface NewsBaseObject extends BaseDataObject {
    String getTitle();
}
