/*
 * A city stored in the weathercity table through the kjframe annotations, with an auto-incremented
 * id, a name and a status.
 */
package com.android.xnn.entity;

import org.kymjs.kjframe.database.annotate.Id;
import org.kymjs.kjframe.database.annotate.Property;
import org.kymjs.kjframe.database.annotate.Table;

@Table(name = "weathercity")
public class WeatherCity {

    /**
     * Boxed, so a newly built instance holds a null id and a null status.
     */
    @Id(column = "id", autoInc = true)
    public Integer id;
    @Property(column = "name")
    public String name;
    @Property(column = "status")
    public Integer status;

    /**
     * Leaves every field null.
     */
    public WeatherCity() {
    }

    public WeatherCity(String name) {
        this.name = name;
    }
}
