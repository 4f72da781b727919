/*
 * Groups keyword items by their type key and flattens them into rows for a list with section
 * headers. The constructor walks the input once and fills the per-key map plus two parallel lists.
 * viewTypes marks each row as a header or an item, and objects holds the KeywordsItemType or
 * KeywordsItem at the same index.
 */
package de.zendefen.app.dal;

import de.zendefen.app.model.keywords.KeywordsItem;
import de.zendefen.app.model.keywords.KeywordsItemType;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class KeywordsMap {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    private TreeMap<String, List<KeywordsItem>> itemMap;
    private List<KeywordsItem> rawList;
    private List<Integer> viewTypes;
    private List<Object> objects;

    public KeywordsMap(List<KeywordsItem> list){
      this.rawList = list;
      this.itemMap = new TreeMap<>();
      this.viewTypes = new ArrayList<>();
      this.objects = new ArrayList<>();

        // A header row is added only the first time a key appears, so rows keep input order: for
        // types A, A, B the rows are header A, item, item, header B, item.
        for (KeywordsItem item : list){
            if (!itemMap.containsKey(item.getType().getKey())){
                itemMap.put(item.getType().getKey(), new ArrayList<>());
                viewTypes.add(TYPE_HEADER);
                objects.add(item.getType());
            }
            itemMap.get(item.getType().getKey()).add(item);
            viewTypes.add(TYPE_ITEM);
            objects.add(item);
        }
    }

    public List<KeywordsItem> get(String k){
        return itemMap.get(k);
    }

    /**
     * Valid only at rows where getItemViewType is TYPE_ITEM, because a header row fails the cast;
     * getHeader has the opposite rule.
     */
    public KeywordsItem getItem(int pos){
        return (KeywordsItem) objects.get(pos);
    }

    public int getItemCount(String k){
        if (!itemMap.containsKey(k)){
            return 0;
        }else {
            return itemMap.get(k).size();
        }
    }

    public int getItemViewType(int pos){
        return viewTypes.get(pos);
    }

    public int getTotalRowCount() {
        return viewTypes.size();
    }

    public KeywordsItemType getHeader(int pos){
        return (KeywordsItemType) objects.get(pos);
    }

    public List<KeywordsItem> getRawList(){
        return rawList;
    }
}
