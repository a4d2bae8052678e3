/*
 * Simple XML mapping of one APayItemParam purchase: a number that identifies it and optional
 * tag/value pairs inside a Tags element. The list is created when the first tag is accepted.
 * Adding a tag first removes any entry with the same name.
 */
package net.peltetor.liw3.connLiw.entity.fields.pay;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name="APayItemParam", strict=false)
public class PurchaseItem{

    @ElementList(inline=true, required=false)
    @Path("Tags")
    private List<ItemParams> _items = null;

    //Каждый элемент покупки идентифицируется по номеру:
    @Element(name="Num", required = false)
    private int _num = -1;


    public PurchaseItem(){}

    public PurchaseItem(int num){
        this();
        _num = num;
    }

    public void addItemTag(ItemParams itTag){
            if (!TextUtils.isEmpty(itTag.get_tag()) && (!TextUtils.isEmpty(itTag.get_val()))){
                if (_items==null){
                    _items = new ArrayList<>();
                }
                deleteItemTag(itTag.get_tag());//обновляем параметр, если такой есть.
                _items.add(itTag);
            }
    }


    /**
     * Runs only after _items exists and removes just the first entry with an equal tag. The break
     * is what keeps the for-each removal valid.
     */
    private void deleteItemTag(String tag){
        try {

            for (ItemParams itParam : _items) {
                if (itParam.get_tag().equals(tag)) {
                    _items.remove(itParam);
                    break;
                }
            }
        }catch(Exception e){
            throw new RuntimeException("PurchaseItem.deleteItemTag: "+e.getMessage());
        }
    }



    /**
     * May return null if no tag was added or read from XML.
     */
    public List<ItemParams> get_items() {
        return _items;
    }

    public int get_num() {
        return _num;
    }
}
