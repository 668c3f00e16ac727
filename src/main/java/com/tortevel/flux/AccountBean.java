/*
 * Holds one account's id, user name, privilege string, active flag and a password kept only as the
 * String hashCode of the trimmed text. Both authenticate overloads compare against that stored
 * int.
 */
package com.tortevel.flux;

public class AccountBean {
    public static final String NAME = "Account";
    private int id = -1;
    private String user = "";
    /**
     * Stays -1 until a password is set; setPassword(int) stores its argument as an already
     * computed hash.
     */
    private int password = -1;
    private String privilege = "";
    private boolean isActive = false;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return this.user;
    }

    /**
     * Trims before hashing, so "abc " and "abc" store the same value and later authenticate the
     * same way.
     */
    public void setPassword(String password) {
        this.password = password.trim().hashCode();
    }

    public void setPassword(int password) {
        this.password = password;
    }

    public int getPassword() {
        return this.password;
    }
    
    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }
    
    public String getPrivilege() {
        return this.privilege;
    }
    
    /**
     * Any nonzero column value, not only 1, maps to true.
     */
    public void setActiveSQL (int value) {
        if (value == 0) {
            this.isActive = false;
        } else {
            this.isActive = true;
        }
    }
    
    public int isActiveSQL() {
        if (this.isActive) {
            return 1;
        } else {
            return 0;
        }
    }
    
    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }
    
    public boolean isActive() {
        return this.isActive;
    }
    
    /**
     * Hashes the trimmed argument the same way setPassword(String) does and compares the ints; a
     * null argument throws NullPointerException from trim.
     */
    public boolean authenticate(String password) {
        if (getPassword() == password.trim().hashCode()) {
            return true;
        } else {
            return false;
        }
    }
    
    public boolean authenticate(int password) {
        if (getPassword() == password) {
            return true;
        } else {
            return false;
        }
    }
}
