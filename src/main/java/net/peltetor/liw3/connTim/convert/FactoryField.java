/*
 * Converts form fields in both directions between the app's own field classes (FieldBase and its
 * subclasses) and FieldExtendedTM19, the TIM form-field model. Each fromTM19… method builds the
 * app field and fills the shared properties through one of the base-fill helpers: label, type,
 * guid, flags, and the FieldProperty set derived from ParamFlag. It then copies the type's own
 * sub-object. Each fromLIW3… method builds a FieldExtendedTM19, creates its fieldBase through the
 * reverse helper and fills the type's sub-object, if it has one. Payment fields also map product
 * positions and payment tags; honest-sign marks carry control characters, which are escaped as
 * numeric entities on the way out and restored on the way in. Most failures are caught and logged
 * through MLog, and the partly filled object is returned; the position loop of
 * fromTM19CustomPayTemporaryField has no catch.
 */
package net.peltetor.liw3.connTim.convert;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.peltetor.liw3.barcode.simple.HonestSignDecoder;
import net.peltetor.liw3.connComon.MLog;
import net.peltetor.liw3.connComon.constant.PaymentSystem;
import net.peltetor.liw3.connComon.entity.FieldProperty;
import net.peltetor.liw3.connComon.enums.BarcodeUsingType;
import net.peltetor.liw3.connComon.enums.FieldTypes;
import net.peltetor.liw3.connComon.enums.ProductTypes;
import net.peltetor.liw3.connTim.entity.base.GUID;
import net.peltetor.liw3.connTim.entity.base.TDateTime;
import net.peltetor.liw3.connTim.entity.field.FieldBaseTIM;
import net.peltetor.liw3.connTim.entity.field.FieldExtendedTM19;
import net.peltetor.liw3.connTim.entity.field.ListOfString;
import net.peltetor.liw3.connTim.entity.field.TFieldBaseType;
import net.peltetor.liw3.connTim.entity.field.TFieldCheckBox;
import net.peltetor.liw3.connTim.entity.field.TFieldCombo;
import net.peltetor.liw3.connTim.entity.field.TFieldConfirm;
import net.peltetor.liw3.connTim.entity.field.TFieldCustomPay;
import net.peltetor.liw3.connTim.entity.field.TFieldDateTime;
import net.peltetor.liw3.connTim.entity.field.TFieldDouble;
import net.peltetor.liw3.connTim.entity.field.TFieldImage;
import net.peltetor.liw3.connTim.entity.field.TFieldInt;
import net.peltetor.liw3.connTim.entity.field.TFieldMarkAlterPay;
import net.peltetor.liw3.connTim.entity.field.TFieldString;
import net.peltetor.liw3.connTim.entity.field.TItemParams;
import net.peltetor.liw3.connTim.entity.field.TItemPosition;
import net.peltetor.liw3.connTim.entity.field.TItemPositionList;
import net.peltetor.liw3.connTim.entity.field.TItemPositionMark;
import net.peltetor.liw3.connTim.entity.field.TItemPositionMarkList;
import net.peltetor.liw3.connTim.entity.field.TListItemPosition;
import net.peltetor.liw3.connTim.entity.field.TPaymentParams;
import net.peltetor.liw3.connTim.entity.field.TPurchaseItem;
import net.peltetor.liw3.fields.FieldBase;
import net.peltetor.liw3.fields.FieldCheck;
import net.peltetor.liw3.fields.FieldComboBoxExtended;
import net.peltetor.liw3.fields.FieldConfirm;
import net.peltetor.liw3.fields.FieldDateTime;
import net.peltetor.liw3.fields.FieldDouble;
import net.peltetor.liw3.fields.FieldInt;
import net.peltetor.liw3.fields.FieldLabel;
import net.peltetor.liw3.fields.FieldLink;
import net.peltetor.liw3.fields.FieldMultiCheckBoxExtend;
import net.peltetor.liw3.fields.FieldPhoto;
import net.peltetor.liw3.fields.FieldRadioGroupExtend;
import net.peltetor.liw3.fields.FieldString;
import net.peltetor.liw3.fields.ListEntityItem;
import net.peltetor.liw3.fields.PaymentSystemAuthentication;
import net.peltetor.liw3.fields.pay.BarcodeItemParam;
import net.peltetor.liw3.fields.pay.CashReceiptProperty;
import net.peltetor.liw3.fields.pay.FieldCustomPay;
import net.peltetor.liw3.fields.pay.FieldHonestSignPay;
import net.peltetor.liw3.fields.pay.FieldSumPay;
import net.peltetor.liw3.fields.pay.PaymentTags;
import net.peltetor.liw3.ru_pay.ProductPosition;
import net.peltetor.liw3.utils.MyTimeUtils;

/**
 * Every member is static, so callers use the class without an instance, and no state is kept
 * between calls apart from the log tag.
 */
public class FactoryField {
  /**
   * Prefix for MLog error tags; most converters log under cls plus a dot, without the method name.
   */
  private static String cls = "FactoryField";

  /**
   * Each product position becomes a TItemPositionMark plus a TPurchaseItem that carries the
   * position's payment tags under the same Num, so fromTM19HonestSignPayField can join them again.
   * The field-level tags go into paymentParams.paymentTags. The base properties are filled after
   * the try, so they are set even when copying the positions fails.
   */
  public static FieldExtendedTM19 fromLIW3HonestPayTM19(FieldHonestSignPay fieldHonestPayEntity) {
    FieldExtendedTM19 fieldExtendedTM19 = new FieldExtendedTM19();
    try {
      // All containers are created before any input is read, so the result has empty, non-null
      // lists even when the source has no positions.
      fieldExtendedTM19.fieldMarkAlterPay = new TFieldMarkAlterPay();
      fieldExtendedTM19.fieldMarkAlterPay.positionList = new TItemPositionMarkList();
      fieldExtendedTM19.fieldMarkAlterPay.positionList.list = new ArrayList<>();
      fieldExtendedTM19.fieldMarkAlterPay.paymentParams = new TPaymentParams();
      fieldExtendedTM19.fieldMarkAlterPay.paymentParams.purchases = new ArrayList<>();
      fieldExtendedTM19.fieldMarkAlterPay.paymentParams.paymentTags = new ArrayList<>();
      ArrayList<ProductPosition> lstPosition = fieldHonestPayEntity.getProduct_positions();
      // A null position list also skips the field-level payment tags, because that loop sits
      // inside this branch.
      if (lstPosition != null) {
        for (int i = 0; i < lstPosition.size(); i++) {
          ProductPosition productPosition = lstPosition.get(i);
          TItemPositionMark itemPositionMark = new TItemPositionMark();
          itemPositionMark.NameItem = productPosition._nameItem;
          itemPositionMark.ValueItem = productPosition._valueItem;
          itemPositionMark.Checked = productPosition._checked;
          itemPositionMark.Count = productPosition._count;
          itemPositionMark.CountPlan = productPosition._countPlan;
          itemPositionMark.MaxCount = productPosition._maxCount;
          itemPositionMark.MinCount = productPosition._minCount;
          itemPositionMark.CostPosition = productPosition.positionPrice;
          // A null or non-numeric tax string throws here, and the catch below ends the loop.
          // Positions already added stay in the list, while the rest and the field-level tags are
          // lost.
          itemPositionMark.Tax = Integer.parseInt(productPosition._tax);
          itemPositionMark.Filtered = productPosition._filtered;
          itemPositionMark.EditCheckEnable = productPosition._editCheckEnable;
          itemPositionMark.EditCountEnable = productPosition._editCountEnable;
          itemPositionMark.Coeff = productPosition._coeff;
          itemPositionMark.Measurement = productPosition._measurement;
          itemPositionMark.CommentID = productPosition._сommentID;
          itemPositionMark.Comment = productPosition._comment;
          itemPositionMark.Num = productPosition._num;
          // The reverse converter rebuilds barcode data only when BarCodeType equals 1, so the
          // code of bciHonestSign decides whether marks survive the round trip.
          itemPositionMark.BarCodeType = BarcodeUsingType.bciHonestSign.getCode();
          // Only the first two honest-sign templates are kept, as Gtin and GtinA; for example, a
          // list of three GTINs loses its third.
          ArrayList<String> gtins = productPosition.barcodeItemParam.getBarcode_templates().get(BarcodeUsingType.bciHonestSign);
          if (gtins != null && gtins.size() > 0) {
            itemPositionMark.Gtin = gtins.get(0);
            if (gtins.size() > 1) {
              itemPositionMark.GtinA = gtins.get(1);
            }
          }

          // The mark list is created when missing so that setItems below always has a target, even
          // for a position without marks.
          if (itemPositionMark.mark_list == null) itemPositionMark.mark_list = new ListOfString();
          ArrayList<String> mark_list = productPosition.barcodeItemParam.getBarcodes().get(BarcodeUsingType.bciHonestSign);
          ArrayList<String> mark_list_html = new ArrayList<>();
          if (mark_list != null) {
            for (int n = 0; n < mark_list.size(); n++) {
              String code_utf8 = mark_list.get(n);
              // Marks may hold control characters such as the group separator; a mark "01…<GS>21…"
              // leaves as "01…&#029;21…", and convertFromHtml restores it on the way back.
              String code_html = convertToHtml(code_utf8);
              mark_list_html.add(code_html);
            }
          }
          itemPositionMark.mark_list.setItems(mark_list_html);
          fieldExtendedTM19.fieldMarkAlterPay.positionList.list.add(itemPositionMark);

          {
            TPurchaseItem purchaseItem = new TPurchaseItem();
            purchaseItem.itemParams = new ArrayList<>();
            purchaseItem.Num = itemPositionMark.Num;
            for (String tag : productPosition.paymentTags.keySet()) {
              TItemParams itemParams = new TItemParams();
              itemParams.Tag = tag;
              itemParams.Val = productPosition.paymentTags.get(tag);
              purchaseItem.itemParams.add(itemParams);
            }
            fieldExtendedTM19.fieldMarkAlterPay.paymentParams.purchases.add(purchaseItem);
          }
        }


        {
          // Field-level tags, such as receipt-wide settings, are copied once, after all positions.
          for (String tag : fieldHonestPayEntity.getPaymentTags().keySet()) {
            TItemParams paymentTag = new TItemParams();
            paymentTag.Tag = tag;
            paymentTag.Val = fieldHonestPayEntity.getPaymentTags().get(tag);
            fieldExtendedTM19.fieldMarkAlterPay.paymentParams.paymentTags.add(paymentTag);
          }
        }

      }
    } catch (Exception e) {
      MLog.Companion.e("FactoryField.fromLIW3HonestPayTM19()", e.getMessage());
    }
    // Must run before anything else writes to fieldExtendedTM19.fieldBase, because it replaces
    // that object with a fresh one.
    fillBaseField(fieldExtendedTM19, fieldHonestPayEntity);
    return fieldExtendedTM19;
  }

  /**
   * TM19 to app direction for shared properties, used by most fromTM19… converters. The whole body
   * sits in one try, so an exception, for example a null fieldBase or an unparsable guid, stops
   * the remaining assignments; earlier ones stay set.
   */
  private static void fillBaseField(FieldBase fieldBase, FieldExtendedTM19 fieldExtendedTM19) {
    try {
      fieldBase.setConfirmed(fieldExtendedTM19.fieldBase.confirmed);

      fieldBase.setFlag(fieldExtendedTM19.fieldBase.ParamFlag);
      // Decodes the raw ParamFlag bits into named booleans; the raw flag is also kept on the field
      // so it can be written back unchanged.
      FactoryFieldFlag.FieldPropertyTM19 tPropertyTim = FactoryFieldFlag.propertyFromTM19(fieldExtendedTM19.fieldBase.ParamFlag);
      fieldBase.setBarCode(tPropertyTim.useBarcode);
      // A new FieldProperty replaces any the field already had, so its defaults come only from the
      // flag.
      fieldBase.setFieldProperty(new FieldProperty());
      fieldBase.getFieldProperty().setAddable(tPropertyTim.addable);
      // Deletable always follows addable; the flag has no separate delete bit here.
      fieldBase.getFieldProperty().setDeletable(tPropertyTim.addable);
      fieldBase.getFieldProperty().setVisibleCount(tPropertyTim.useCount);
      fieldBase.getFieldProperty().setEnableCount(tPropertyTim.useCount);
      // Count and check controls exclude each other: with useCount true the count is shown and
      // editable while the check box is hidden and disabled, and with false it is the other way
      // round.
      fieldBase.getFieldProperty().setVisibleCheck(!tPropertyTim.useCount);
      fieldBase.getFieldProperty().setEnableCheck(!tPropertyTim.useCount);
      fieldBase.getFieldProperty().setUseFiler(tPropertyTim.useFiler);
      fieldBase.getFieldProperty().setAbleSplitPayment(tPropertyTim.ableSplitPayment);
      fieldBase.getFieldProperty().setSumOnlyPayment(tPropertyTim.sumOnlyPayment);

      fieldBase.setLabel(fieldExtendedTM19.fieldBase.caption);
      // Here the type is set before the guid is parsed, so a bad guid still leaves a valid type;
      // fillBaseFieldFromTM19 sets the type last.
      fieldBase.setType(fromTM19(fieldExtendedTM19.fieldBase.Type));
      fieldBase.setGuid((new GUID(fieldExtendedTM19.fieldBase.guid)).guid);
      fieldBase.correctBarCodeStart = fieldExtendedTM19.fieldBase.CorrectBarCodeStart;
      fieldBase.correctBarCodeEnd = fieldExtendedTM19.fieldBase.CorrectBarCodeEnd;
      fieldBase.canMarkPositionByBarcode = fieldExtendedTM19.fieldBase.canMarkPositionByBarcode;
      fieldBase.filterSource = fieldExtendedTM19.fieldBase.FilterSource;
      fieldBase.editTM = fieldExtendedTM19.fieldBase.editTM;
      fieldBase.setRequired(fieldExtendedTM19.fieldBase.Required);
      fieldBase.setConfirmed(fieldExtendedTM19.fieldBase.confirmed);
      fieldBase.setVisible(fieldExtendedTM19.fieldBase.Visible);
      fieldBase.setEditable(fieldExtendedTM19.fieldBase.Editable);
      Log.d("TASK", "1. Тип поля: " + fieldExtendedTM19.fieldBase.Type + "; " + fieldBase.getType().name());

    } catch (Exception e) {
      MLog.Companion.e(cls + ".fillBaseField()", e.getMessage());
    }
  }

  /**
   * App to TM19 direction for shared properties. It always allocates a new FieldBaseTIM, so
   * callers must run it before writing anything into fieldBase; fromLIW3PhotoField relies on this
   * when it overwrites guid afterwards.
   */
  private static void fillBaseField(FieldExtendedTM19 fieldExtendedTM19, FieldBase fieldBase) {
    try {
      fieldExtendedTM19.fieldBase = new FieldBaseTIM();
      // A null guid throws here and leaves the new fieldBase with defaults for every later
      // property.
      fieldExtendedTM19.fieldBase.guid = (fieldBase.getGuid()).toString();
      fieldExtendedTM19.fieldBase.CorrectBarCodeStart = fieldBase.correctBarCodeStart;
      fieldExtendedTM19.fieldBase.CorrectBarCodeEnd = fieldBase.correctBarCodeEnd;
      fieldExtendedTM19.fieldBase.canMarkPositionByBarcode = fieldBase.canMarkPositionByBarcode;
      fieldExtendedTM19.fieldBase.FilterSource = fieldBase.filterSource;
      fieldExtendedTM19.fieldBase.editTM = fieldBase.editTM;
      fieldExtendedTM19.fieldBase.Required = fieldBase.isRequired();
      fieldExtendedTM19.fieldBase.confirmed = fieldBase.isConfirmed();
      fieldExtendedTM19.fieldBase.Editable = fieldBase.isEditable();
      fieldExtendedTM19.fieldBase.Visible = fieldBase.isVisible();
      // Types without a case in fromLIW3 come out as the code of fbtUnknown.
      fieldExtendedTM19.fieldBase.Type = fromLIW3(fieldBase.getType()).code();
      // Only the raw flag is written back; edits made to the FieldProperty booleans are not
      // encoded into it.
      fieldExtendedTM19.fieldBase.ParamFlag = fieldBase.getFlag();

      fieldExtendedTM19.fieldBase.caption = fieldBase.getLabel();
      Log.d("TASK", "2. Тип поля: " + fieldExtendedTM19.fieldBase.Type + "; " + fieldBase.getType().name());
    } catch (Exception e) {
      MLog.Companion.e(cls + ".fillBaseField()", e.getMessage());
    }
  }


  /**
   * Maps a TM19 type code to the app's enum. fbtAppStart, fbtShift and fbtMarkPay are mapped to
   * UNKNOWN explicitly, as are codes without a case. For example, fbtList gives LIST_EXTENDED,
   * which fromLIW3 maps back to fbtList.
   */
  private static FieldTypes fromTM19(int type) {
    FieldTypes fieldTypes = FieldTypes.UNKNOWN;
    switch (TFieldBaseType.fromInt(type)) {
      case fbtString:
        fieldTypes = FieldTypes.STRING;
        break;
      case fbtInt:
        fieldTypes = FieldTypes.INT;
        break;
      case fbtDouble:
        fieldTypes = FieldTypes.DOUBLE;
        break;
      case fbtDateTime:
        fieldTypes = FieldTypes.DATETIME;
        break;
      case fbtList:
        fieldTypes = FieldTypes.LIST_EXTENDED;
        break;
      case fbtLabel:
        fieldTypes = FieldTypes.LABEL;
        break;
      case fbtGroupBox:
        fieldTypes = FieldTypes.GROUP_BOX_EXTENDED;
        break;
      case fbtCheckBox:
        fieldTypes = FieldTypes.CHECKBOX;
        break;
      case fbtImage:
        fieldTypes = FieldTypes.PHOTO;
        break;
      case fbtConfirm:
        fieldTypes = FieldTypes.CONFIRM;
        break;
      case fbtCheckList:
        fieldTypes = FieldTypes.GROUP_CHECKBOX_EXTENDED;
        break;
      case fbtAppStart:
        fieldTypes = FieldTypes.UNKNOWN;
        break;
      case fbtSumPay:
        fieldTypes = FieldTypes.SUM_PAY_TM19;
        break;

      case fbtCustomPay:
        fieldTypes = FieldTypes.CUSTOM_PAY_TM19;
        break;
      case fbtMarkAlterPay:
        fieldTypes = FieldTypes.HONEST_MARK_ALTER_PAY_TM19;
        break;
      case fbtShift:
        fieldTypes = FieldTypes.UNKNOWN;
        break;
      case fbtMarkPay:
        fieldTypes = FieldTypes.UNKNOWN;
        break;
      case fbtUrlList:
        fieldTypes = FieldTypes.LINK;
        break;
    }
    return fieldTypes;
  }

  /**
   * The base fill has its own try, so a failure there does not stop the value copy. A null
   * fieldInt throws in the try, and the field is returned with base properties only. TM19's maxLen
   * and minLen hold the value range, not a length.
   */
  public static FieldInt fromTM19IntField(FieldExtendedTM19 fieldExtendedTM19, UUID task_guid, int tm19_id, int field_index) {
    FieldInt field = new FieldInt(task_guid, tm19_id, field_index);
    fillBaseField(field, fieldExtendedTM19);
    try {
      field.setMax_value(fieldExtendedTM19.fieldInt.maxLen);
      field.setMin_value(fieldExtendedTM19.fieldInt.minLen);
      field.setValue(fieldExtendedTM19.fieldInt.value);
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    return field;
  }

  /**
   * Same pattern as the int converter, plus the precision; the reverse converter narrows the
   * precision back to a byte.
   */
  public static FieldDouble fromTM19DoubleField(FieldExtendedTM19 fieldExtendedTM19, UUID task_guid, int tm19_id, int field_index) {
    FieldDouble field = new FieldDouble(task_guid, tm19_id, field_index);
    fillBaseField(field, fieldExtendedTM19);
    try {
      field.setMax_value(fieldExtendedTM19.fieldDouble.maxLen);
      field.setMin_value(fieldExtendedTM19.fieldDouble.minLen);
      field.setValue(fieldExtendedTM19.fieldDouble.value);
      field.setPrecision(fieldExtendedTM19.fieldDouble.precision);
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    return field;
  }

  /**
   * Labels carry no value, so only the shared properties are copied.
   */
  public static FieldLabel fromTM19LabelField(FieldExtendedTM19 fieldExtendedTM19, UUID task_guid, int tm19_id, int field_index) {
    FieldLabel fieldLabel = new FieldLabel(task_guid, tm19_id, field_index);
    fillBaseField(fieldLabel, fieldExtendedTM19);
    return fieldLabel;
  }

  /**
   * A null fieldString throws inside the try and leaves the limits and the value at the field's
   * defaults.
   */
  public static FieldString fromTM19StringField(FieldExtendedTM19 fieldExtendedTM19, UUID task_guid, int tm19_id, int field_index) {
    FieldString field = new FieldString(task_guid, tm19_id, field_index);
    fillBaseField(field, fieldExtendedTM19);
    try {
      field.setMax_len(fieldExtendedTM19.fieldString.maxLen);
      field.setMin_len(fieldExtendedTM19.fieldString.minLen);
      field.setValue(fieldExtendedTM19.fieldString.value);
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    return field;
  }

  /**
   * Links reuse TM19's string sub-object; only the maximum length and the value are read, and
   * minLen is ignored.
   */
  public static FieldLink fromTM19LinkField(FieldExtendedTM19 fieldExtendedTM19, UUID task_guid, int tm19_id, int field_index) {
    FieldLink field = new FieldLink(task_guid, tm19_id, field_index);
    fillBaseField(field, fieldExtendedTM19);
    try {
      field.setMax_len(fieldExtendedTM19.fieldString.maxLen);
      field.setValue(fieldExtendedTM19.fieldString.value);
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    return field;
  }

  /**
   * TM19 stores date-times in its own form; TDateTime converts the value to a Java long, and
   * fromLIW3DateTimeField converts back with MyTimeUtils.
   */
  public static FieldDateTime fromTM19DateTimeField(FieldExtendedTM19 fieldExtendedTM19, UUID task_guid, int tm19_id, int field_index) {
    FieldDateTime field = new FieldDateTime(task_guid, tm19_id, field_index);
    fillBaseField(field, fieldExtendedTM19);
    try {

      field.setUse_date(fieldExtendedTM19.fieldDateTime.useDate);
      field.setUse_time(fieldExtendedTM19.fieldDateTime.useTime);
      field.setValue(TDateTime.getInstance().toJavaLong(fieldExtendedTM19.fieldDateTime.value).getValue());

    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    return field;
  }

  /**
   * An item counts as selected when its count is non-zero, and the count itself is kept as well. A
   * null count throws in the loop, so the list holds only the items before it; it is still set
   * because setList is outside the try.
   */
  public static FieldRadioGroupExtend fromTM19RadioGroupExtendedField(FieldExtendedTM19 fieldExtendedTM19, UUID task_guid, int tm19_id, int field_index) {
    FieldRadioGroupExtend field = new FieldRadioGroupExtend(task_guid, tm19_id, field_index);
    fillBaseField(field, fieldExtendedTM19);
    ArrayList<ListEntityItem> list = new ArrayList<>();
    try {
      if(fieldExtendedTM19.fieldCombo.getList() != null) {
        for (TListItemPosition item : fieldExtendedTM19.fieldCombo.getList()) {
          list.add(new ListEntityItem(item.name, item.value, item.count.doubleValue() != 0.0, item.count, item.filter));
        }
      }
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    field.setList(list);
    return field;
  }

  /**
   * Selection is read the same way as in the radio group: every item with a non-zero count is
   * checked, so several may be checked at once.
   */
  public static FieldMultiCheckBoxExtend fromTM19MultiCheckBoxExtendedField(FieldExtendedTM19 fieldExtendedTM19, UUID task_guid, int tm19_id, int field_index) {
    FieldMultiCheckBoxExtend field = new FieldMultiCheckBoxExtend(task_guid, tm19_id, field_index);
    fillBaseField(field, fieldExtendedTM19);
    ArrayList<ListEntityItem> list = new ArrayList<>();
    try {
      if(fieldExtendedTM19.fieldCombo.getList() != null) {
        for (TListItemPosition item : fieldExtendedTM19.fieldCombo.getList()) {
          list.add(new ListEntityItem(item.name, item.value, item.count.doubleValue() != 0.0, item.count, item.filter));
        }
      }
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    field.setList(list);
    return field;
  }

  /**
   * Like the other list converters, but the selection also becomes the field's value, by item
   * name.
   */
  public static FieldComboBoxExtended fromTM19ComboBoxExtendedField(FieldExtendedTM19 fieldExtendedTM19, UUID task_guid, int tm19_id, int field_index) {
    FieldComboBoxExtended field = new FieldComboBoxExtended(task_guid, tm19_id, field_index);
    fillBaseField(field, fieldExtendedTM19);
    ArrayList<ListEntityItem> list = new ArrayList<>();
    try {
      if(fieldExtendedTM19.fieldCombo.getList() != null) {
        for (TListItemPosition item : fieldExtendedTM19.fieldCombo.getList()) {
          ListEntityItem listEntityItem = new ListEntityItem(item.name, item.value, item.count.doubleValue() != 0.0, item.count, item.filter);
          // The value is the name of the last selected item; with none selected it is left untouched.
          if (listEntityItem.selected) field.setValue(listEntityItem.name);
          list.add(listEntityItem);
        }
      }
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }

    field.setList(list);
    return field;
  }



  /**
   * Only the checked state is specific to this type.
   */
  public static FieldCheck fromTM19CheckBoxField(FieldExtendedTM19 fieldExtendedTM19, UUID task_guid, int tm19_id, int field_index) {
    FieldCheck field = new FieldCheck(task_guid, tm19_id, field_index);
    fillBaseField(field, fieldExtendedTM19);
    try {
      field.setCheck(fieldExtendedTM19.fieldCheckBox.checked);
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    return field;
  }

  /**
   * The photo is identified by the field's own guid, and an invalid guid string throws before the
   * name is copied. A null file name is replaced by an empty string on the TM19 object itself,
   * which changes the caller's input.
   */
  public static FieldPhoto fromTM19PhotoField(FieldExtendedTM19 fieldExtendedTM19, UUID task_guid, int task_id_tim, int field_index) {
    FieldPhoto field = new FieldPhoto(task_guid, task_id_tim, task_id_tim, null);
    fillBaseField(field, fieldExtendedTM19);
    try {
      field.photoGUID = UUID.fromString(fieldExtendedTM19.fieldBase.guid);
      Log.d("ABC","filename: " + fieldExtendedTM19.fieldImage.fileName);
      if(fieldExtendedTM19.fieldImage.fileName == null ) fieldExtendedTM19.fieldImage.fileName = "";
      field.name = fieldExtendedTM19.fieldImage.fileName;
      field.size = fieldExtendedTM19.fieldImage.size;
      // The extension is the text after the last dot: "photo.jpg" gives "jpg" and "a.tar.gz" gives
      // "gz". A name without a dot, such as "photo", comes back whole, and "" gives "". The "JPG"
      // fallback is reached only when split returns no parts, for a name made only of dots such as
      // ".".
      String[] s = fieldExtendedTM19.fieldImage.fileName.split("\\.");
      int i = s.length;
      field.ext = i > 0 ? s[i - 1] : "JPG";
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    return field;
  }

  /**
   * The confirm value is copied as is; a null fieldConfirm leaves the field's default.
   */
  public static FieldConfirm fromTM19ConfirmField(FieldExtendedTM19 fieldExtendedTM19, UUID task_guid, int tm19_id, int field_index) {
    FieldConfirm fieldConfirm = new FieldConfirm(task_guid, tm19_id, field_index);
    fillBaseField(fieldConfirm, fieldExtendedTM19);
    try {
      fieldConfirm.value = fieldExtendedTM19.fieldConfirm.value;
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    return fieldConfirm;
  }

  /**
   * Missing containers are created on the input object, so the caller's FieldExtendedTM19 is
   * changed as well. The loop is not wrapped in a try, so an exception inside it, such as a null
   * list entry, reaches the caller.
   */
  public static FieldCustomPay fromTM19CustomPayTemporaryField(FieldExtendedTM19 fieldExtendedTM19, UUID task_guid, int tm19_id, int field_index) {
    FieldCustomPay field = new FieldCustomPay(task_guid, tm19_id, field_index);
    fillBaseField(field, fieldExtendedTM19);
    if(fieldExtendedTM19.fieldCustomPay == null){
      MLog.Companion.d(cls + ".", "fieldItem.fieldCustomPay == null");
      fieldExtendedTM19.fieldCustomPay = new TFieldCustomPay();
    }
    if(fieldExtendedTM19.fieldCustomPay.positionList == null){
      MLog.Companion.d(cls + ".", "fieldItem.fieldCustomPay.positionList == null");
      fieldExtendedTM19.fieldCustomPay.positionList = new TItemPositionList();
    }
    if(fieldExtendedTM19.fieldCustomPay.positionList.list == null){
      MLog.Companion.d(cls + ".", "fieldItem.fieldCustomPay.positionList == null");
      fieldExtendedTM19.fieldCustomPay.positionList.list = new ArrayList<>();
    }
    for (int i = 0; i < fieldExtendedTM19.fieldCustomPay.positionList.list.size(); i++) {
      TItemPosition itemPosition = fieldExtendedTM19.fieldCustomPay.positionList.list.get(i);
      ProductPosition productPosition = new ProductPosition();
      productPosition._nameItem = itemPosition.NameItem;
      productPosition._valueItem = itemPosition.ValueItem;
      productPosition._checked = itemPosition.Checked;
      productPosition._count = itemPosition.Count;
      productPosition._maxCount = itemPosition.MaxCount;
      productPosition._minCount = itemPosition.MinCount;
      productPosition.positionPrice = itemPosition.CostPosition;
      // Tax becomes the decimal string of the int, which the reverse converter parses back with
      // Integer.parseInt.
      productPosition._tax = String.valueOf(itemPosition.Tax);
      productPosition._filtered = itemPosition.Filtered;
      productPosition._editCheckEnable = itemPosition.EditCheckEnable;
      productPosition._editCountEnable = itemPosition.EditCountEnable;
      productPosition._showList = itemPosition.ShowList;
      productPosition._showInterf = itemPosition.ShowIntf;
      // IsGoods true means PRODUCT; the honest-sign converter reads the opposite flag, Service.
      productPosition.product_type = itemPosition.IsGoods ? ProductTypes.PRODUCT : ProductTypes.SERVICE;
      productPosition._printEnable = itemPosition.PrintEnable;
      productPosition._coeff = itemPosition.Coeff;
      productPosition._measurement = itemPosition.Measurement;
      productPosition._сommentID = itemPosition.CommentID;
      productPosition._comment = itemPosition.Comment;
      productPosition._num = itemPosition.Num;
      field.addPosition(productPosition);
    }
    return field;
  }

  /**
   * Steps run in order: base properties, missing containers, positions with their tags and
   * barcodes, field-level tags, receipt settings, prepaid sum and payment login. One try covers
   * them all, so a failure stops the remaining steps, but positions already added stay on the
   * field.
   */
  public static FieldHonestSignPay fromTM19HonestSignPayField(FieldExtendedTM19 fieldItem, UUID task_guid, int task_id_tim, int field_index) {
    FieldHonestSignPay field = new FieldHonestSignPay(task_guid, task_id_tim, field_index);
    try {
      fillBaseFieldFromTM19(field, fieldItem);

      // The guards create missing containers on the input object so that the loop below can run
      // over an empty list.
      if(fieldItem.fieldMarkAlterPay == null){
        MLog.Companion.d(cls + ".fromTM19HonestSignPayField()", "fieldItem.fieldMarkAlterPay == null");
        fieldItem.fieldMarkAlterPay = new TFieldMarkAlterPay();
      }
      if(fieldItem.fieldMarkAlterPay.positionList == null){
        MLog.Companion.d(cls + ".fromTM19HonestSignPayField()", "fieldItem.fieldMarkAlterPay.positionList == null");
        fieldItem.fieldMarkAlterPay.positionList = new TItemPositionMarkList();
      }
      if(fieldItem.fieldMarkAlterPay.positionList.list == null){
        MLog.Companion.d(cls + ".fromTM19HonestSignPayField()", "fieldItem.fieldCustomPay.positionList == null");
        fieldItem.fieldMarkAlterPay.positionList.list = new ArrayList<>();
      }
      for (int i = 0; i < fieldItem.fieldMarkAlterPay.positionList.list.size(); i++) {
        TItemPositionMark itemPositionMark = fieldItem.fieldMarkAlterPay.positionList.list.get(i);
        ProductPosition productPosition = new ProductPosition();
        productPosition._nameItem = itemPositionMark.NameItem;
        productPosition._valueItem = itemPositionMark.ValueItem;
        productPosition._checked = itemPositionMark.Checked;
        productPosition._count = itemPositionMark.Count;
        productPosition._countPlan = itemPositionMark.CountPlan;
        productPosition._maxCount = itemPositionMark.MaxCount;
        productPosition._minCount = itemPositionMark.MinCount;
        productPosition.positionPrice = itemPositionMark.CostPosition;
        productPosition._tax = String.valueOf(itemPositionMark.Tax);
        productPosition._filtered = itemPositionMark.Filtered;
        productPosition._editCheckEnable = itemPositionMark.EditCheckEnable;
        productPosition._editCountEnable = itemPositionMark.EditCountEnable;
        productPosition._useCount = itemPositionMark.UseCount;
        productPosition._showList = itemPositionMark.showList;
        // Honest-sign positions are always shown in the interface; TM19 marks carry no flag for
        // this.
        productPosition._showInterf = true;
        // Service true means SERVICE; any other value gives PRODUCT.
        productPosition.product_type = itemPositionMark.Service ? ProductTypes.SERVICE : ProductTypes.PRODUCT;
        productPosition._coeff = itemPositionMark.Coeff;
        productPosition._measurement = itemPositionMark.Measurement;
        productPosition._сommentID = itemPositionMark.CommentID;
        productPosition._comment = itemPositionMark.Comment;
        productPosition._num = itemPositionMark.Num;

        // A new ProductPosition may have no tag map, and the join below needs one to write into.
        if (productPosition.paymentTags == null) productPosition.paymentTags = new PaymentTags();

        // This scans every purchase for every position and joins on Num: position 3 takes the tags
        // of each purchase whose Num is 3. Purchases with a null itemParams are skipped.
        if (fieldItem.fieldMarkAlterPay.paymentParams != null && fieldItem.fieldMarkAlterPay.paymentParams.purchases != null) {
          for (int j = 0; j < fieldItem.fieldMarkAlterPay.paymentParams.purchases.size(); j++) {
            TPurchaseItem purchaseItem = fieldItem.fieldMarkAlterPay.paymentParams.purchases.get(j);
            if (purchaseItem.Num == itemPositionMark.Num && purchaseItem.itemParams != null) {
              for (int k = 0; k < purchaseItem.itemParams.size(); k++) {
                TItemParams itemParams = purchaseItem.itemParams.get(k);
                productPosition.paymentTags.put(itemParams.Tag, itemParams.Val);
              }
            }
          }


        }

        // Every position gets a fresh barcode holder; positions whose BarCodeType is not 1 keep it
        // empty.
        productPosition.barcodeItemParam = new BarcodeItemParam();
        if (itemPositionMark.BarCodeType == 1) {

          HonestSignDecoder honestSignDecoder = new HonestSignDecoder();

          ArrayList<String> gtins = new ArrayList<>();
          boolean needInitTemplates = false;
          // Gtin comes before GtinA, the order in which fromLIW3HonestPayTM19 wrote them.
          if (itemPositionMark.Gtin != null) gtins.add(itemPositionMark.Gtin);
          if (itemPositionMark.GtinA != null) gtins.add(itemPositionMark.GtinA);
          // Without GTINs the position is logged, and its templates are rebuilt from the GTINs
          // decoded from its marks.
          if (gtins.size() == 0) {
            MLog.Companion.e(cls + ".fromTM19HonestSignPayField", "Не переданы GTIN для позиции: " + itemPositionMark.NameItem);
            needInitTemplates = true;
          }


          HashMap<BarcodeUsingType, ArrayList<String>> barcode_templates = productPosition.barcodeItemParam.getBarcode_templates();
          // Inside this branch BarCodeType == 1 already holds, so the block runs whenever the test
          // finishes. With no GTINs, the mark list's size is read first, so mark_list must not be
          // null.
          if ((gtins.size() > 0 || itemPositionMark.mark_list.getItems().size() > 0 || itemPositionMark.BarCodeType == 1)) {
            productPosition.barcodeItemParam.getBarcode_types_list().add(BarcodeUsingType.bciHonestSign);
            // The gtins list itself is stored as the template list, so the GTINs added below go
            // into the same list.
            barcode_templates.put(BarcodeUsingType.bciHonestSign, gtins);
            ArrayList<String> marks = new ArrayList<>();
            for (String code_inHTML : itemPositionMark.mark_list.getItems()) {
              String code_inUTF8 = convertFromHtml(code_inHTML);
              marks.add(code_inUTF8);
              // When the GTINs have to be derived, each decoded mark adds its GTIN once. For
              // example, three marks of one product give one template, and marks of two products
              // give two.
              if (needInitTemplates) {
                String gtin = honestSignDecoder.decode(code_inUTF8).getGTIN();
                if (!Objects.requireNonNull(barcode_templates.get(BarcodeUsingType.bciHonestSign)).contains(gtin)) {
                  Objects.requireNonNull(barcode_templates.get(BarcodeUsingType.bciHonestSign)).add(gtin);
                }
              }
            }


            // The restored marks replace any honest-sign barcodes under the same key.
            productPosition.barcodeItemParam.getBarcodes().put(BarcodeUsingType.bciHonestSign, marks);
          }
        }
        field.addPosition(productPosition);
      }

      // Field-level tags go into the field's own map, created when missing, after all positions.
      if (field.getPaymentTags() == null) field.setPaymentTags(new PaymentTags());
      if (fieldItem.fieldMarkAlterPay.paymentParams != null && fieldItem.fieldMarkAlterPay.paymentParams.paymentTags != null) {
        for (int i = 0; i < fieldItem.fieldMarkAlterPay.paymentParams.paymentTags.size(); i++) {
          TItemParams itemParams = fieldItem.fieldMarkAlterPay.paymentParams.paymentTags.get(i);
          field.getPaymentTags().put(itemParams.Tag, itemParams.Val);
        }
      }

      field.cashReceiptProperty = new CashReceiptProperty();
      field.cashReceiptProperty.set_receiptEmail(fieldItem.fieldMarkAlterPay.ReceiptEmail);
      field.cashReceiptProperty.set_receiptPhone(fieldItem.fieldMarkAlterPay.ReceiptPhone);
      field.cashReceiptProperty.set_headerCheck(fieldItem.fieldMarkAlterPay.HeaderCheck);
      field.cashReceiptProperty.set_footerCheck(fieldItem.fieldMarkAlterPay.FooterCheck);
      field.cashReceiptProperty.set_payInputType(fieldItem.fieldMarkAlterPay.PayInputType);
      field.cashReceiptProperty.set_description(fieldItem.fieldMarkAlterPay.Description);

      // fieldMarkAlterPay was made non-null at the start of this method, so Prepaid is the value
      // used whenever this line runs.
      if (fieldItem.fieldMarkAlterPay != null) field.set_prepaidSum(fieldItem.fieldMarkAlterPay.Prepaid);
      else field.set_prepaidSum(0.0);

      // PaymentSystem.fromInt turns the TM19 pay type code into the payment system; the login and
      // password are passed on with it.
      field.setPaymentSystemAuthentication( new PaymentSystemAuthentication(PaymentSystem.fromInt(fieldItem.fieldMarkAlterPay.PayType),
          fieldItem.fieldMarkAlterPay.PayLogin,
          fieldItem.fieldMarkAlterPay.PayPassword));
    } catch (Exception e) {
      MLog.Companion.e(cls + ".fromTM19HonestSignPayField()", e.getMessage());
    }

    return field;
  }

  /**
   * Decodes numeric escapes of 1 to 4 digits, turning "&#029;" into char 29. Other text, named
   * entities like "&amp;" included, passes through unchanged. On any failure the input is returned
   * as is, and a null input comes back as null.
   */
  private static String convertFromHtml(String code_inHTML) {
    String result = code_inHTML;
    try {
      Pattern p = Pattern.compile("&#(\\d{1,4});", Pattern.MULTILINE);
      Matcher m = p.matcher(code_inHTML);
      StringBuilder sb = new StringBuilder();
      int i = 0;
      while (m.find()) {
        // Leading zeros are accepted, because Integer.valueOf reads "029" as 29, and four digits
        // at most keep the value, up to 9999, within char range.
        sb.append(code_inHTML, i, m.start()).append((char) Integer.valueOf(m.group(1)).intValue());
        i = m.end();
      }
      // Copies the text after the last escape; with no escape at all, i is still 0 and the whole
      // input is copied.
      if (i < code_inHTML.length()) sb.append(code_inHTML, i, code_inHTML.length());
      result = sb.toString();
    }catch (Exception e){
      MLog.Companion.e(cls + ".convertFromHtml()", e.getMessage());
    }
    return result;
  }


  /**
   * Encodes control characters below space, and char 232, as three-digit numeric escapes: char 9
   * becomes "&#009;", 29 becomes "&#029;", and 232 becomes "&#232;". All other characters pass
   * through, and convertFromHtml accepts these forms.
   */
  private static String convertToHtml(String code_inUTF8) {
    String result = code_inUTF8;
    StringBuilder code_inHTM = new StringBuilder();
    try {
      for (int i = 0; i < code_inUTF8.length(); i++) {
        char ch = code_inUTF8.charAt(i);
        if (ch < ' ' || ch == 232) {
          code_inHTM.append("&#");
          String s = String.valueOf((int)ch);
          // Pads to three digits: char 9 gives "9" plus "00" as "&#009;", char 29 gives "&#029;",
          // and 232 is already three digits.
          if(s.length() == 2) code_inHTM.append("0");
          if(s.length() == 1) code_inHTM.append("00");
          code_inHTM.append(s);
          code_inHTM.append(";");
        } else {
          code_inHTM.append(ch);
        }
      }
      result = code_inHTM.toString();
    } catch (Exception e){
      MLog.Companion.e(cls + ".convertFromHtml()", e.getMessage());
    }
    return result;
  }

  /**
   * Shared properties come from fillBaseFieldFromTM19, which has its own try; a null fieldSumPay
   * then fails only the value and precision copy.
   */
  public static FieldSumPay fromTM19SumPayField(FieldExtendedTM19 fieldItem, UUID task_guid, int task_id, int field_index) {
    FieldSumPay fieldSumPayTM19 = new FieldSumPay(task_guid, task_id, field_index);
    fillBaseFieldFromTM19(fieldSumPayTM19, fieldItem);
    try {
      fieldSumPayTM19.setValue(fieldItem.fieldSumPay.value);
      fieldSumPayTM19.setPrecision(fieldItem.fieldSumPay.precision);
    } catch (Exception e) {
      MLog.Companion.e(cls + ".fromTM19SumPayField()", e.getMessage());
    }
    return fieldSumPayTM19;
  }





  /**
   * Same mapping as fillBaseField(FieldBase, FieldExtendedTM19), except that the type is set last.
   * An exception in an earlier step, such as guid parsing, leaves the type unset here, where the
   * other helper would already have set it.
   */
  private static void fillBaseFieldFromTM19(FieldBase fieldBaseLIW3, FieldExtendedTM19 fieldItemTM19) {
    try {
      fieldBaseLIW3.setConfirmed(fieldItemTM19.fieldBase.confirmed);

      fieldBaseLIW3.setFlag(fieldItemTM19.fieldBase.ParamFlag);
      FactoryFieldFlag.FieldPropertyTM19 tPropertyTim = FactoryFieldFlag.propertyFromTM19(fieldItemTM19.fieldBase.ParamFlag);
      fieldBaseLIW3.setBarCode(tPropertyTim.useBarcode);
      fieldBaseLIW3.setFieldProperty(new FieldProperty());
      fieldBaseLIW3.getFieldProperty().setAddable(tPropertyTim.addable);
      fieldBaseLIW3.getFieldProperty().setDeletable(tPropertyTim.addable);
      fieldBaseLIW3.getFieldProperty().setVisibleCount(tPropertyTim.useCount);
      fieldBaseLIW3.getFieldProperty().setEnableCount(tPropertyTim.useCount);
      fieldBaseLIW3.getFieldProperty().setVisibleCheck(!tPropertyTim.useCount);
      fieldBaseLIW3.getFieldProperty().setEnableCheck(!tPropertyTim.useCount);
      fieldBaseLIW3.getFieldProperty().setUseFiler(tPropertyTim.useFiler);
      fieldBaseLIW3.getFieldProperty().setAbleSplitPayment(tPropertyTim.ableSplitPayment);
      fieldBaseLIW3.getFieldProperty().setSumOnlyPayment(tPropertyTim.sumOnlyPayment);

      fieldBaseLIW3.setLabel(fieldItemTM19.fieldBase.caption);
      fieldBaseLIW3.setGuid((new GUID(fieldItemTM19.fieldBase.guid)).guid);
      fieldBaseLIW3.correctBarCodeStart = fieldItemTM19.fieldBase.CorrectBarCodeStart;
      fieldBaseLIW3.correctBarCodeEnd = fieldItemTM19.fieldBase.CorrectBarCodeEnd;
      fieldBaseLIW3.canMarkPositionByBarcode = fieldItemTM19.fieldBase.canMarkPositionByBarcode;
      fieldBaseLIW3.filterSource = fieldItemTM19.fieldBase.FilterSource;
      fieldBaseLIW3.editTM = fieldItemTM19.fieldBase.editTM;
      fieldBaseLIW3.setRequired(fieldItemTM19.fieldBase.Required);
      fieldBaseLIW3.setConfirmed(fieldItemTM19.fieldBase.confirmed);
      fieldBaseLIW3.setVisible(fieldItemTM19.fieldBase.Visible);
      fieldBaseLIW3.setEditable(fieldItemTM19.fieldBase.Editable);
      fieldBaseLIW3.setType(fromTM19(fieldItemTM19.fieldBase.Type));
      Log.d("TASK", "2. Тип поля: " + fieldItemTM19.fieldBase.Type + "; " + fieldBaseLIW3.getType().name());
    } catch (Exception e) {
      MLog.Companion.e(cls + ".fillBaseFieldFromTM19", e.getMessage());
    }


  }

  /**
   * Inverse of fromTM19 for the types listed; any other type, LINK and SUM_PAY_TM19 among them,
   * gives fbtUnknown. A null type throws in the switch, and the catch in fillBaseField logs it.
   */
  private static TFieldBaseType fromLIW3(FieldTypes type) {
    TFieldBaseType fieldBaseType = TFieldBaseType.fbtUnknown;
    switch (type) {
      case STRING:
        fieldBaseType = TFieldBaseType.fbtString;
        break;
      case INT:
        fieldBaseType = TFieldBaseType.fbtInt;
        break;
      case DOUBLE:
        fieldBaseType = TFieldBaseType.fbtDouble;
        break;
      case DATETIME:
        fieldBaseType = TFieldBaseType.fbtDateTime;
        break;
      case LABEL:
        fieldBaseType = TFieldBaseType.fbtLabel;
        break;
      case PHOTO:
        fieldBaseType = TFieldBaseType.fbtImage;
        break;
      case CHECKBOX:
        fieldBaseType = TFieldBaseType.fbtCheckBox;
        break;
      case CONFIRM:
        fieldBaseType = TFieldBaseType.fbtConfirm;
        break;
      case CUSTOM_PAY_TM19:
        fieldBaseType = TFieldBaseType.fbtCustomPay;
        break;
      case GROUP_CHECKBOX_EXTENDED:
        fieldBaseType = TFieldBaseType.fbtCheckList;
        break;

      case LIST_EXTENDED:
        fieldBaseType = TFieldBaseType.fbtList;
        break;

      case GROUP_BOX_EXTENDED:
        fieldBaseType = TFieldBaseType.fbtGroupBox;
        break;

      case HONEST_MARK_ALTER_PAY_TM19:
        fieldBaseType = TFieldBaseType.fbtMarkAlterPay;
        break;
    }
    return fieldBaseType;
  }

  /**
   * The base fill runs first and creates fieldBase; the value range goes back into TM19's maxLen
   * and minLen.
   */
  public static FieldExtendedTM19 fromLIW3IntField(FieldInt fieldInt) {
    FieldExtendedTM19 fieldItem = new FieldExtendedTM19();
    fillBaseField(fieldItem, fieldInt);
    try {
      fieldItem.fieldInt = new TFieldInt();
      fieldItem.fieldInt.maxLen = fieldInt.getMax_value();
      fieldItem.fieldInt.minLen = fieldInt.getMin_value();
      fieldItem.fieldInt.value = fieldInt.getValue();
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    return fieldItem;
  }

  public static FieldExtendedTM19 fromLIW3DoubleField(FieldDouble fieldDouble) {
    FieldExtendedTM19 fieldItem = new FieldExtendedTM19();
    fillBaseField(fieldItem, fieldDouble);
    try {
      fieldItem.fieldDouble = new TFieldDouble();
      fieldItem.fieldDouble.maxLen = fieldDouble.getMax_value();
      fieldItem.fieldDouble.minLen = fieldDouble.getMin_value();
      fieldItem.fieldDouble.value = fieldDouble.getValue();
      // Precision is narrowed to a byte: 2 stays 2, but 300 would become 44.
      fieldItem.fieldDouble.precision = (byte) fieldDouble.getPrecision();
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    return fieldItem;
  }

  /**
   * Labels have no sub-object, so the result carries only fieldBase.
   */
  public static FieldExtendedTM19 fromLIW3LabelField(FieldLabel fieldLabel) {
    FieldExtendedTM19 fieldItem = new FieldExtendedTM19();
    fillBaseField(fieldItem, fieldLabel);
    return fieldItem;
  }

  public static FieldExtendedTM19 fromLIW3StringField(FieldString fieldString) {
    FieldExtendedTM19 fieldItem = new FieldExtendedTM19();
    fillBaseField(fieldItem, fieldString);
    try {
      fieldItem.fieldString = new TFieldString();
      fieldItem.fieldString.maxLen = fieldString.getMax_len();
      fieldItem.fieldString.minLen = fieldString.getMin_len();
      fieldItem.fieldString.value = fieldString.getValue();
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    return fieldItem;
  }

  /**
   * Each item's count is passed through intValue, so 2.7 becomes 2 and 0.5 becomes 0. The TM19 to
   * app direction would then read 0 as unselected. An exception keeps the items converted before
   * it.
   */
  public static FieldExtendedTM19 fromLIW3StringListField(FieldComboBoxExtended fieldString) {
    FieldExtendedTM19 fieldItem = new FieldExtendedTM19();
    fillBaseField(fieldItem, fieldString);
    ArrayList<TListItemPosition> list = new ArrayList<>();
    try {
      for (ListEntityItem item : fieldString.getList()) {
        list.add(new TListItemPosition(item.name, item.value, item.count.intValue(), item.filter));
      }
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    fieldItem.fieldCombo = new TFieldCombo();
    fieldItem.fieldCombo.getList().addAll(list);
    return fieldItem;
  }

  public static FieldExtendedTM19 fromLIW3DateTimeField(FieldDateTime fieldDateTime) {
    FieldExtendedTM19 fieldItem = new FieldExtendedTM19();
    fillBaseField(fieldItem, fieldDateTime);
    try {
      fieldItem.fieldDateTime = new TFieldDateTime();
      fieldItem.fieldDateTime.useDate = fieldDateTime.isUse_date();
      fieldItem.fieldDateTime.useTime = fieldDateTime.isUse_time();
      // MyTimeUtils turns the app's value into TM19's UTC date-time form.
      fieldItem.fieldDateTime.value = MyTimeUtils.toUTCDateTimeTIM(fieldDateTime.getValue());
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    return fieldItem;
  }

  /** TIM's Selected of a list item: 0 when it is not chosen; else its count, or 1 when it has none. */
  private static double selected(boolean chosen, Double count) {
    // Examples: chosen with count 3 gives 3, chosen with a null or zero count gives 1, and not
    // chosen gives 0 whatever the count. The null check comes before the unboxing comparison with
    // 0.
    return !chosen ? 0 : count != null && count != 0 ? count : 1;
  }

  /**
   * The chosen item is the one whose value equals the field's value. Several items sharing that
   * value would all be written as chosen, and items with a null value never are.
   */
  public static FieldExtendedTM19 fromLIW3RadioGroupExtendedField(FieldRadioGroupExtend fieldRadioGroupExtend) {
    FieldExtendedTM19 fieldItem = new FieldExtendedTM19();
    fillBaseField(fieldItem, fieldRadioGroupExtend);
    ArrayList<TListItemPosition> list = new ArrayList<>();
    try {
      for (ListEntityItem item : fieldRadioGroupExtend.getList()) {
        list.add(new TListItemPosition(item.name, item.value, selected(item.value != null && item.value.equals(fieldRadioGroupExtend.getValue()), item.count), item.filter));
      }
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    fieldItem.fieldCombo = new TFieldCombo();
    fieldItem.fieldCombo.getList().addAll(list);
    return fieldItem;
  }

  /**
   * Each item keeps its own selected flag; Boolean.TRUE.equals treats a null flag as not selected.
   */
  public static FieldExtendedTM19 fromLIW3MultiCheckBoxExtendedField(FieldMultiCheckBoxExtend fieldMultiCheckBoxExtend) {
    FieldExtendedTM19 fieldItem = new FieldExtendedTM19();
    fillBaseField(fieldItem, fieldMultiCheckBoxExtend);
    ArrayList<TListItemPosition> list = new ArrayList<>();
    try {
      for (ListEntityItem item : fieldMultiCheckBoxExtend.getList()) {
        list.add(new TListItemPosition(item.name, item.value, selected(Boolean.TRUE.equals(item.selected), item.count), item.filter));
      }
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    fieldItem.fieldCombo = new TFieldCombo();
    fieldItem.fieldCombo.getList().addAll(list);
    return fieldItem;
  }

  /**
   * Matches by item name rather than value, because the TM19 to app combo converter stores the
   * selected item's name as the field value.
   */
  public static FieldExtendedTM19 fromLIW3ComboBoxExtendedField(FieldComboBoxExtended fieldComboBoxExtended) {
    FieldExtendedTM19 fieldItem = new FieldExtendedTM19();
    fillBaseField(fieldItem, fieldComboBoxExtended);
    ArrayList<TListItemPosition> list = new ArrayList<>();
    try {
      for (ListEntityItem item : fieldComboBoxExtended.getList()) {
        list.add(new TListItemPosition(item.name, item.value, selected(item.name != null && item.name.equals(fieldComboBoxExtended.getValue()), item.count), item.filter));
      }
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    fieldItem.fieldCombo = new TFieldCombo();
    fieldItem.fieldCombo.getList().addAll(list);
    return fieldItem;
  }

  /**
   * Only the checked state is written into the sub-object.
   */
  public static FieldExtendedTM19 fromLIW3CheckBoxField(FieldCheck fieldCheck) {
    FieldExtendedTM19 fieldItem = new FieldExtendedTM19();
    fillBaseField(fieldItem, fieldCheck);
    try {
      fieldItem.fieldCheckBox = new TFieldCheckBox();
      fieldItem.fieldCheckBox.checked = fieldCheck.isChecked();
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    return fieldItem;
  }

  /**
   * fieldBase.guid is overwritten with photoGUID after the base fill, so the TM19 guid names the
   * photo. A null photoGUID throws, and the sub-object stays without a name or size. The size is
   * cast to int.
   */
  public static FieldExtendedTM19 fromLIW3PhotoField(FieldPhoto fieldPhoto) {
    FieldExtendedTM19 fieldItem = new FieldExtendedTM19();
    fillBaseField(fieldItem, fieldPhoto);
    try {
      fieldItem.fieldImage = new TFieldImage();
      fieldItem.fieldBase.guid = fieldPhoto.photoGUID.toString();
      fieldItem.fieldImage.fileName = fieldPhoto.name;
      fieldItem.fieldImage.size = (int) fieldPhoto.size;
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }

    return fieldItem;
  }


  /**
   * The confirm value is copied as is into a new sub-object.
   */
  public static FieldExtendedTM19 fromLIW3ConfirmField(FieldConfirm fieldConfirm) {
    FieldExtendedTM19 fieldItem = new FieldExtendedTM19();
    fillBaseField(fieldItem, fieldConfirm);
    try {
      fieldItem.fieldConfirm = new TFieldConfirm();
      fieldItem.fieldConfirm.value = fieldConfirm.value;
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    return fieldItem;
  }

  /**
   * Positions are copied before the base fill, and the base fill runs outside the try, so shared
   * properties are written even when a position fails. A null or non-numeric tax string ends the
   * loop at that position, and the earlier positions are kept.
   */
  public static FieldExtendedTM19 fromLIW3CustomPayTM19(FieldCustomPay fieldCustomPayTM19) {
    FieldExtendedTM19 fieldItem = new FieldExtendedTM19();
    try {
      fieldItem.fieldCustomPay = new TFieldCustomPay();
      fieldItem.fieldCustomPay.positionList = new TItemPositionList();
      fieldItem.fieldCustomPay.positionList.list = new ArrayList<>();
      ArrayList<ProductPosition> lstPosition = fieldCustomPayTM19.getProduct_positions();
      if (lstPosition != null) {
        for (int i = 0; i < lstPosition.size(); i++) {
          ProductPosition productPosition = lstPosition.get(i);
          TItemPosition itemPosition = new TItemPosition();
          itemPosition.NameItem = productPosition._nameItem;
          itemPosition.ValueItem = productPosition._valueItem;
          itemPosition.Checked = productPosition._checked;
          itemPosition.Count = productPosition._count;
          itemPosition.MaxCount = productPosition._maxCount;
          itemPosition.MinCount = productPosition._minCount;
          itemPosition.CostPosition = productPosition.positionPrice;
          itemPosition.Tax = Integer.parseInt(productPosition._tax);
          itemPosition.Filtered = productPosition._filtered;
          itemPosition.EditCheckEnable = productPosition._editCheckEnable;
          itemPosition.EditCountEnable = productPosition._editCountEnable;
          itemPosition.ShowList = productPosition._showList;
          itemPosition.ShowIntf = productPosition._showInterf;
          // Only PRODUCT sets IsGoods; any other product type, null included, is written as a
          // service.
          itemPosition.IsGoods = productPosition.product_type == ProductTypes.PRODUCT;
          itemPosition.PrintEnable = productPosition._printEnable;
          itemPosition.Coeff = productPosition._coeff;
          itemPosition.Measurement = productPosition._measurement;
          itemPosition.CommentID = productPosition._сommentID;
          itemPosition.Comment = productPosition._comment;
          itemPosition.Num = productPosition._num;
          fieldItem.fieldCustomPay.positionList.list.add(itemPosition);
        }
      }
    } catch (Exception e) {
      MLog.Companion.e(cls + ".", e.getMessage());
    }
    fillBaseField(fieldItem, fieldCustomPayTM19);
    return fieldItem;
  }

}
