/*
 * Casts a raw result to String for convertRaw, keeping null; a non-string value throws
 * ClassCastException.
 */
package unnamed;

class TcmsResultConverter extends ResultConverter {
    final VConnManager owner;

    TcmsResultConverter(VConnManager owner) {
        this.owner = owner;
    }

    @Override
    protected Object convertRaw(Object obj) {
        return this.asString(obj);
    }

    protected String asString(Object obj) {
        return obj != null ? (String) obj : null;
    }
}
