package net.peltetor.liw3.connLiw.entity.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * XDAT маршрута (MResDto.MRout).
 */
@Root(name = "xdat", strict = false)
public class RouteXDat {
    @Element(name = "name", required = false)
    public String name;

    /** длина маршрута */
    @Element(name = "length", required = false)
    public int length;

    @Element(name = "categoryId", required = false)
    public int categoryId;

    @Element(name = "numRout", required = false)
    public int numRout;

    /** кол-во точек */
    @Element(name = "numPoint", required = false)
    public int numPoint;

    @Element(name = "mass", required = false)
    public double mass;

    @Element(name = "volume", required = false)
    public double volume;

    @Element(name = "pickupMass", required = false)
    public double pickupMass;

    @Element(name = "pickupVolume", required = false)
    public double pickupVolume;

    @Element(name = "stock1Id", required = false)
    public int stock1Id;

    @Element(name = "stock2Id", required = false)
    public int stock2Id;
}
