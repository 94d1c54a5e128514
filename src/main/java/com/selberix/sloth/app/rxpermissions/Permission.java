package com.selberix.sloth.app.rxpermissions;

public class Permission {
    /**
     * Name of the permission.
     * <p>
     * Example: {@code android.Manifest.permission.READ_PHONE_STATE}
     */
    public final String name;

    /**
     * State of the permission which can be either granted or not
     */
    public final boolean granted;


    /**
     * Constructor for Permission.
     *
     * @param name Name of the permission
     * @param granted State of the permission
     */
    public Permission(String name, boolean granted) {
        // name must not be null, because equals and hashCode dereference it.
        this.name = name;
        this.granted = granted;
    }

    /**
     * equals and hashCode both use name and granted. The same permission granted and denied are
     * therefore different keys in a set or map.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Permission that = (Permission) o;

        return granted == that.granted && name.equals(that.name);

    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Permission{");
        sb.append("name='").append(name).append('\'');
        sb.append(", granted=").append(granted);
        sb.append('}');
        return sb.toString();
    }
}
