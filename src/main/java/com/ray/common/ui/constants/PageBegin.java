/*
 * Defines the starting page index for CRM paging (0) and API paging (1).
 */
package com.ray.common.ui.constants;

public interface PageBegin {
    /** crm系统的分页从0开始 */
    int PAGE_BEGIN_CRM = 0;
    /** api 的分页从1开始 */
    int PAGE_BEGIN_API = 1;
}
