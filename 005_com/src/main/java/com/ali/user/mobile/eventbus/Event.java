/*
 * Holds a named event with an arbitrary parameter map, created through newEvent.
 */
package com.ali.user.mobile.eventbus;

import java.util.Map;

public class Event {

    public String name;

    public Map<String, Object> params;

    public static Event newEvent(String name, Map<String, Object> params){
        Event event = new Event();
        event.name = name;
        event.params = params;
        return event;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Event other = (Event) obj;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        return true;
    }
}
