/*
 * Simple XML mapping of one ATagParam element, a tag/value string pair used by PaymentParamsLIW
 * and PurchaseItem. The empty strings set by the no-argument constructor remain when Tag or Val is
 * absent.
 */
package net.peltetor.liw3.connLiw.entity.fields.pay;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="ATagParam", strict=false)
public class ItemParams {
    //Тэг
    @Element(name="Tag", required = false)
    private String _tag;
    //Значение "Тэга"
    @Element(name="Val", required = false)
    private String _val;

    public ItemParams(){
        _tag = "";
        _val = "";
    }

    public ItemParams(String tag, String val){
        _tag = tag;
        _val = val;
    }


    public String get_tag() {
        return _tag;
    }

    public String get_val() {
        return _val;
    }
}
