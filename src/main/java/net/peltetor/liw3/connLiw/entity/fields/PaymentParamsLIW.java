/*
 * Holds extra transaction data for Simple XML: purchase entries inside an ItemParams element and
 * free tag/value pairs inside a Params element. Both lists start null. Each list is created on its
 * first add or on the first call to getPurchases or getTags, so those getters never return null.
 * The copy constructor makes a deep copy, building new ItemParams and PurchaseItem objects through
 * the add methods. Purchases are found, removed and given tags by their number, and the first
 * match in list order wins.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.peltetor.liw3.connLiw.entity.fields.pay.ItemParams;
import net.peltetor.liw3.connLiw.entity.fields.pay.PurchaseItem;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;

//Доп. данные по транзакции.
public class PaymentParamsLIW{

    /**
     * Purchases are written as inline APayItemParam elements inside an ItemParams element. Because
     * required=false, the list stays null when that element is absent.
     */
    @ElementList(inline=true, required=false)
    @Path("ItemParams")
    private List<PurchaseItem> _purchases = null;

    /**
     * Free tag/value pairs are written as inline ATagParam elements inside a Params element.
     */
    @ElementList(inline=true, required=false)
    @Path("Params")
    private List<ItemParams> _tags = null;


    public PaymentParamsLIW(){};

    //Копирование объекта:
    public PaymentParamsLIW(PaymentParamsLIW copyObj){
        try{

            // Calling getTags() on the source creates an empty list there if it had none. So this
            // check always passes, and copying can change the source object.
            if (copyObj.getTags()!=null) {
                for (ItemParams itParam : copyObj.getTags()) {
                    this.addItemTag(new ItemParams(itParam.get_tag(), itParam.get_val()));
                }
            }

            if (copyObj.getPurchases()!=null) {
                for (PurchaseItem sourPurch : copyObj.getPurchases()) {
                    // Each copy keeps the source's number. Its tags go through
                    // PurchaseItem.addItemTag, so empty pairs are skipped and a repeated tag keeps
                    // only its last value.
                    PurchaseItem curentPurch = new PurchaseItem(sourPurch.get_num());
                    if (sourPurch.get_items()!=null) {
                        for (ItemParams itParam : sourPurch.get_items()) {
                            curentPurch.addItemTag(new ItemParams(itParam.get_tag(), itParam.get_val()));
                        }
                    }
                    this.addItemPurchase(curentPurch);
                }
            }

        }catch(Exception e){
            // Any failure, such as a null copyObj, is rethrown with only the original message text
            // and no cause attached.
            throw new RuntimeException("PaymentParams.PaymentParams: "+e.getMessage());
        }
    }

    private void addItemTag(ItemParams itTag){
        // A pair with an empty or null tag or value is silently dropped. Unlike PurchaseItem,
        // repeated tag names are all kept here.
        if (!TextUtils.isEmpty(itTag.get_tag()) && (!TextUtils.isEmpty(itTag.get_val()))){
            if (_tags==null){
                _tags = new ArrayList<>();
            }
            _tags.add(itTag);
        }
    }

    private void addItemPurchase(PurchaseItem purchaseItems){
        if (_purchases==null){
            _purchases = new ArrayList<>();
        }
        _purchases.add(purchaseItems);
    }

    public PurchaseItem getItemPurchaseByNum(int num){
        try{
            if (_purchases!=null){
                for (PurchaseItem purchaseItem : _purchases) {
                    // Numbers are compared exactly. With duplicate numbers the first purchase is
                    // returned, and null means no match.
                    if (purchaseItem.get_num() == num) {
                        return purchaseItem;
                    }
                }
            }

            return null;
        }catch(Exception e){
            throw new RuntimeException("PaymentParams.getItemPurchaseByNum: "+e.getMessage());
        }
    }

    public void deleteItemPurchaseByNum(int num){
        try{
            if (_purchases!=null){
                for (PurchaseItem purchaseItem : _purchases) {
                    if (purchaseItem.get_num() == num) {
                        // Removing inside the for-each loop works only because the loop breaks
                        // right after. As a result, only the first purchase with that number is
                        // deleted.
                        _purchases.remove(purchaseItem);
                        break;
                    }
                }
            }
        }catch(Exception e){
            throw new RuntimeException("PaymentParams.deleteItemPurchaseByNum: "+e.getMessage());
        }
    }

    //Добавляет тег к позиции базавой структуры покупки.
    public void addTagToItemPurchaseByNum(int num, String tag, String val){
        try{
            PurchaseItem currentPosition = getItemPurchaseByNum(num);
            // An unknown number is a silent no-op. Otherwise the tag replaces any tag of the same
            // name on that purchase.
            if (currentPosition!=null) {
                currentPosition.addItemTag(new ItemParams(tag, val));
            }
        }catch(Exception e){
            throw new RuntimeException("PaymentParams.addTagToItemPurchaseByNum: "+e.getMessage());
        }
    }

    /**
     * Returns the live list, so anything a caller adds to it changes this object.
     */
    public List<PurchaseItem> getPurchases() {
        if (_purchases==null){
            _purchases = new ArrayList<>();
        }
        return _purchases;
    }

    public List<ItemParams> getTags(){
        if (_tags==null){
            _tags = new ArrayList<>();
        }
        return _tags;
    }
}
