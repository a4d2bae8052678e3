package net.peltetor.liw3.connLiw.entity.model;

import java.util.ArrayList;
import java.util.List;

import net.peltetor.liw3.connLiw.entity.fields.FieldCheckEntityLIW;
import net.peltetor.liw3.connLiw.entity.fields.FieldConfirmEntityLIW;
import net.peltetor.liw3.connLiw.entity.fields.FieldDateTimeEntityLIW;
import net.peltetor.liw3.connLiw.entity.fields.FieldDoubleEntityLIW;
import net.peltetor.liw3.connLiw.entity.fields.FieldEntityLIW;
import net.peltetor.liw3.connLiw.entity.fields.FieldGroupEntityLIW;
import net.peltetor.liw3.connLiw.entity.fields.FieldIntEntityLIW;
import net.peltetor.liw3.connLiw.entity.fields.FieldLabelEntityLIW;
import net.peltetor.liw3.connLiw.entity.fields.FieldLinkEntityLIW;
import net.peltetor.liw3.connLiw.entity.fields.FieldListEntityLIW;
import net.peltetor.liw3.connLiw.entity.fields.FieldMultiSelectEntityLIW;
import net.peltetor.liw3.connLiw.entity.fields.FieldPayCustomEntityLIW;
import net.peltetor.liw3.connLiw.entity.fields.FieldPaySumEntityLIW;
import net.peltetor.liw3.connLiw.entity.fields.FieldPhotoEntityLIW;
import net.peltetor.liw3.connLiw.entity.fields.FieldStringEntityLIW;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

/**
 * Работа задачи LIW (элемент списка работ в XDAT задачи) с её полями.
 */
@Root(name = "work", strict = false)
public class WorkXDat {
    @Element(name = "id", required = false)
    public int _id;

    @Element(name = "caption", required = false)
    public String _caption;

    @Element(name = "complete", required = false)
    public boolean _complete;

    @Element(name = "required", required = false)
    public boolean _required;

    /** время работы, строкой (TimeLIW) */
    @Element(name = "tim", required = false)
    public String _tim;

    @Element(name = "prob_cod", required = false)
    public String _prob_cod;

    @Element(name = "prob_txt", required = false)
    public String _prob_txt;

    @Element(name = "fields", required = false)
    public FieldsList _fields = new FieldsList();

    /** Поля работы; элемент поля называется по его типу (AFieldInt, AFieldString...) */
    @Root(name = "fields", strict = false)
    public static class FieldsList {
        @ElementListUnion({
                @ElementList(entry = "AFieldInt", type = FieldIntEntityLIW.class, inline = true, required = false),
                @ElementList(entry = "AFieldDouble", type = FieldDoubleEntityLIW.class, inline = true, required = false),
                @ElementList(entry = "AFieldLabel", type = FieldLabelEntityLIW.class, inline = true, required = false),
                @ElementList(entry = "AFieldLink", type = FieldLinkEntityLIW.class, inline = true, required = false),
                @ElementList(entry = "AFieldList", type = FieldListEntityLIW.class, inline = true, required = false),
                @ElementList(entry = "AFieldMultiSelect", type = FieldMultiSelectEntityLIW.class, inline = true, required = false),
                @ElementList(entry = "AFieldString", type = FieldStringEntityLIW.class, inline = true, required = false),
                @ElementList(entry = "AFieldCheck", type = FieldCheckEntityLIW.class, inline = true, required = false),
                @ElementList(entry = "AFieldGroup", type = FieldGroupEntityLIW.class, inline = true, required = false),
                @ElementList(entry = "AFieldConfirm", type = FieldConfirmEntityLIW.class, inline = true, required = false),
                @ElementList(entry = "AFieldDateTime", type = FieldDateTimeEntityLIW.class, inline = true, required = false),
                @ElementList(entry = "AFieldPhoto", type = FieldPhotoEntityLIW.class, inline = true, required = false),
                @ElementList(entry = "AFieldPaySum", type = FieldPaySumEntityLIW.class, inline = true, required = false),
                @ElementList(entry = "AFieldPayCustom", type = FieldPayCustomEntityLIW.class, inline = true, required = false)
        })
        private List<FieldEntityLIW> _listFieldAbstract = new ArrayList<>();

        public List<FieldEntityLIW> get_listFieldAbstract() {
            return _listFieldAbstract;
        }

        public void set_listFieldAbstract(List<FieldEntityLIW> list) {
            _listFieldAbstract = list;
        }
    }
}
