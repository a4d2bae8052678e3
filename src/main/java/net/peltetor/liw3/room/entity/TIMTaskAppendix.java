/*
 * Groups extra settings for one task as public mutable fields. They start with task type 0, route
 * id 0, an empty route number and code, and a separate ButtParams instance for each action button.
 */
package net.peltetor.liw3.room.entity;

import com.google.android.gms.maps.model.LatLng;

import net.peltetor.liw3.connComon.constant.Const;
import net.peltetor.liw3.connComon.entity.ButtParams;

public class TIMTaskAppendix
{
    public int taskType = 0;
    /**
     * Both coordinates start at Const.DEF_COORDINATE, so factLocation is non-null until a caller
     * assigns null.
     */
    public LatLng factLocation = new LatLng(Const.DEF_COORDINATE, Const.DEF_COORDINATE);
    public Integer routeId = 0;
    public String routeNum = "";

    // Код к заявке
    public String code = "";

    //region Кнопки
    public ButtParams Reject = new ButtParams();
    //Оплатить
    public ButtParams Borse = new ButtParams();

    //Отправлен документ
    public ButtParams Sent = new ButtParams();

    //Перейти к заказу
    public ButtParams MoveTo = new ButtParams();
    public ButtParams Start = new ButtParams();
    //Заказ исполнен
    public ButtParams Complete = new ButtParams();
    public ButtParams Broken = new ButtParams();
    //endregion
}
