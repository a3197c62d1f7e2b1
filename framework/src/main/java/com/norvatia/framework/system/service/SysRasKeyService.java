/*
 * Declares an empty service interface with no methods to implement.
 */
package com.norvatia.framework.system.service;

public interface SysRasKeyService {
}
