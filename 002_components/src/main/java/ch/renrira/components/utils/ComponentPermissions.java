/*
 * Turns a user's Niagara roles into permission answers. Both constructors call updatePermissions.
 * It stores four level flags and an admin flag. Each can… method ORs together the flags it
 * accepts. Levels don't imply each other: every query lists its levels explicitly.
 */
package ch.renrira.components.utils;

import ch.renrira.components.BAbstractComponent;

import javax.baja.user.BUser;

public class ComponentPermissions
{
  public ComponentPermissions(BAbstractComponent comp) {

    final BUser user = comp.getUser();
     updatePermissions(user);
  }

  public ComponentPermissions(BUser user) {
    updatePermissions(user);
  }

  /**
   * Overwrites all five flags, so calling it again for another user replaces the old rights rather
   * than merging them. A null user throws NullPointerException at the first hasRole call.
   */
  public void updatePermissions(BUser user) {
    setUserL1(user.hasRole("User_L1"));
    setUserL2(user.hasRole("User_L2"));
    setUserL3(user.hasRole("User_L3"));
    setUserL4(user.hasRole("User_L4"));

    // Either role name grants admin, which every gated query accepts.
    setAdmin(user.hasRole("admin") || user.hasRole("Superuser"));
    
    user.getRoleIds();
    
  }

  /**
   * Example: a user with only User_L2 gets false here but true from canSetPoint.
   */
  public boolean canSwitchOnOffAuto() {
    return isAdmin() || isUserL3() || isUserL4();
  }

  public boolean canSetPoint() {
    return isAdmin() || isUserL2() || isUserL3() || isUserL4();
  }

  public boolean canSave() {
    return isAdmin() || isUserL2() || isUserL3() || isUserL4();
  }

  public boolean canSetAlarmPriority() {
    return isAdmin() || isUserL4();
  }

  public boolean canSuppressAlarm() {
    return isAdmin() || isUserL4();
  }

  public boolean canSetAlarmDelay() {
    return isAdmin() || isUserL4();
  }

  public boolean canSwitchHandAuto() {
    return isAdmin() || isUserL3() || isUserL4();
  }

  /**
   * Returns true for every user, including one holding none of the checked roles.
   */
  public boolean canAckAlarm() {
    return true;
  }

  public boolean canWriteComment() {
    return isAdmin() || isUserL2() || isUserL3() || isUserL4();
  }

  public boolean canOpenHistory() {
    return true;
  }

  public boolean canSetReglerParams() {
      return isAdmin() || isUserL4();
  }

  public boolean isUserL1() {
    return userL1;
  }

  public void setUserL1(boolean userL1) {
    this.userL1 = userL1;
  }

  public boolean isUserL2() {
    return userL2;
  }

  public void setUserL2(boolean userL2) {
    this.userL2 = userL2;
  }

  public boolean isUserL3() {
    return userL3;
  }

  public void setUserL3(boolean userL3) {
    this.userL3 = userL3;
  }

  public boolean isUserL4() {
    return userL4;
  }

  public void setUserL4(boolean userL4) {
    this.userL4 = userL4;
  }

  public boolean isAdmin() {
    return admin;
  }

  public void setAdmin(boolean admin) {
    this.admin = admin;
  }


  /**
   * Stay false until updatePermissions runs. The fields are package-private, so code in this
   * package can change them directly.
   */
  boolean userL1 = false;
  boolean userL2 = false;
  boolean userL3 = false;
  boolean userL4 = false;

  boolean admin = false;
}
