package net.peltetor.liw3.connLiw.entity.fields;

import java.util.ArrayList;
import java.util.HashSet;

import net.peltetor.liw3.connLiw.constant.ConstantsLIW;
import net.peltetor.liw3.connLiw.constant.ConstantsLIW.EMultiSelectColPermissions;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Unknown child elements are skipped when this field is read from XML, because strict is false.
 */
@Root(name = "AFieldMultiSelect", strict = false)
public class FieldMultiSelectEntityLIW extends FieldEntityLIW {

    //список MultiSelectPositionStructLIW объектов
    @ElementList(inline = true, required = false)
    @Path("PosList")
    private ArrayList<MultiSelectPositionStructLIW> _listElement = new ArrayList<>();

    @Element(name="edOper" , required=false)
    String columnOperations; // строка- типы операции доступные для поля

    @Element(name="visOper" , required=false)
    String columnVisibility; // строка- отображаемые колонки

    /**
     * The AllowAddPos element is stored in canEditPosition. All three flags stay false when their
     * element is absent.
     */
    @Element(name = "AllowAddPos", required = false) private boolean canEditPosition=false;
    @Element(name = "AllowDelPos", required = false) private boolean canDeletePosition=false;
    @Element(name = "AllowMovePos", required = false) private boolean canMovePosition=false;

    public int getListCount() {
        return _listElement.size();
    }

    public ArrayList<MultiSelectPositionStructLIW> get_list() {
        return _listElement;
    }

    public String getColumnVisibility() {
        return columnVisibility;
    }

    public void setColumnVisibility(String colParams) {
        this.columnVisibility = colParams;
    }

    public String getColumnOperations() {
        return columnOperations;
    }

    public void setColumnOperations(String colParams) {
        this.columnOperations = colParams;
    }

    /**
     * Splits visOper on single spaces. A token that does not exactly match an EMultiSelectColPermissions
     * constant name is skipped. A doubled space yields an empty token, which is also skipped. A null
     * visOper yields an empty set. Repeated tokens collapse into one
     * set entry.
     */
    public HashSet<EMultiSelectColPermissions> visibleColumns() {
        //todo тоже в будещем можно переделать с кеширования
        HashSet<EMultiSelectColPermissions> result = new HashSet<>();
        if (getColumnVisibility() == null) {
            return result;
        }
        for (String s : getColumnVisibility().split(" ")) {
            try {
                result.add(ConstantsLIW.EMultiSelectColPermissions.valueOf(s));
            } catch (IllegalArgumentException e) {
                // неизвестное имя столбца пропускается
            }
        }
        return result;
    }

    /**
     * Tokens are converted with fromString here, not valueOf as in visibleColumns. A null edOper
     * yields an empty set.
     */
    public HashSet<EMultiSelectColPermissions> editableColumns() {
        //todo в будещем кэшировать
        HashSet<EMultiSelectColPermissions> result = new HashSet<>();
        if (getColumnOperations() == null) return result;
        for (String s : getColumnOperations().split(" ")) {
            result.add(EMultiSelectColPermissions.fromString(s));
        }
        return result;
    }

    public boolean isCanEditPosition() {
        return canEditPosition;
    }

    public void setCanEditPosition(boolean canEditPosition) {
        this.canEditPosition = canEditPosition;
    }

    public boolean isCanDeletePosition() {
        return canDeletePosition;
    }

    public void setCanDeletePosition(boolean canDeletePosition) {
        this.canDeletePosition = canDeletePosition;
    }

    public boolean isCanMovePosition() {
        return canMovePosition;
    }

    public void setCanMovePosition(boolean canMovePosition) {
        this.canMovePosition = canMovePosition;
    }

    /**
     * признак видимости столбца
     * @param v перечисление EMultiSelectColPermissions - столбец
     */
    public boolean isVisibleCell(EMultiSelectColPermissions v){
        // The set is rebuilt from the string on every call, so checking many cells repeats the
        // split each time.
        return visibleColumns().contains(v);
    }

    /**
     * признак доступности редактирования ячейки столбца
     * @param v перечисление EMultiSelectColPermissions - столбец
     */
    public boolean isEnableCell(EMultiSelectColPermissions v){
        //todo переписать чтоб не было бутылочного горлышка
        return editableColumns().contains(v);
    }


}
