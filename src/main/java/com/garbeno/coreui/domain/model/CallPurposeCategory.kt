/*
 * Lists the call purpose categories as an enum whose constants each carry three fixed values: a
 * theme attribute id for the category color, a string resource id for its label, and a
 * design-system palette entry. Nothing here resolves them; a caller resolves the attribute against
 * a theme and the string against resources. Several constants share the same attribute value and
 * palette entry, so color alone does not tell those categories apart.
 */
package com.garbeno.coreui.domain.model

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import com.garbeno.coreui.R
import designsystem.ColorPalette

/**
 * List of all the call purpose - contact feature categories
 */
enum class CallPurposeCategory(
    @AttrRes val colorAttrResId: Int,
    @StringRes val stringResId: Int,
    val decoration: ColorPalette
) {
    /**
     * Declaration order fixes each constant's ordinal and the order of values(), so inserting a
     * constant shifts the ordinals of all constants after it. ACCOUNT_ISSUE and ACCOUNT_MANAGEMENT
     * carry the same attribute value and BLUE200, so only their labels differ.
     */
    ACCOUNT_ISSUE(
        2130969085,
        R.string.call_purpose_category_account_issue,
        ColorPalette.BLUE200
    ),

    ACCOUNT_MANAGEMENT(
        2130969085,
        R.string.call_purpose_category_account_management,
        ColorPalette.BLUE200
    ),

    APPOINTMENT(
        2130969116,
        R.string.call_purpose_category_appointment,
        ColorPalette.GREEN500
    ),

    BILLING_QUESTIONS(
        2130969138,
        R.string.call_purpose_category_billing_questions,
        ColorPalette.PURPLE300
    ),

    CALLBACK(
        2130969136,
        R.string.call_purpose_category_callback,
        ColorPalette.PURPLE200
    ),

    CANCELLATION(
        2130969123,
        R.string.call_purpose_category_cancellation,
        ColorPalette.MAGENTA300
    ),

    /**
     * CLAIM, OTHER and NONE all use the same attribute value and MAGENTA200, so these three look
     * alike wherever only color is shown.
     */
    CLAIM(
        2130969121,
        R.string.call_purpose_category_claim,
        ColorPalette.MAGENTA200
    ),

    COMPLAINT(
        2130969103,
        R.string.call_purpose_category_complaint,
        ColorPalette.GOLD500
    ),

    COMPLIANCE(
        2130969140,
        R.string.call_purpose_category_compliance,
        ColorPalette.PURPLE400
    ),

    EMPLOYMENT(
        2130969143,
        R.string.call_purpose_category_employment,
        ColorPalette.PURPLE500
    ),

    FEEDBACK(
        2130969087,
        R.string.call_purpose_category_feedback,
        ColorPalette.BLUE400
    ),

    LEGAL(
        2130969112,
        R.string.call_purpose_category_legal,
        ColorPalette.GREEN400
    ),

    LOYALTY_AND_REWARDS(
        2130969124,
        R.string.call_purpose_category_loyalty_and_rewards,
        ColorPalette.MAGENTA400
    ),

    MARKETING_INQUIRY(
        2130969148,
        R.string.call_purpose_category_marketing_inquiry,
        ColorPalette.RED200
    ),

    OPERATIONS(
        2130969151,
        R.string.call_purpose_category_operations,
        ColorPalette.RED400
    ),

    /**
     * ORDER_STATUS shares both its attribute value and GOLD300 with REFUND below; only the string
     * resource separates them.
     */
    ORDER_STATUS(
        2130969098,
        R.string.call_purpose_category_order_status,
        ColorPalette.GOLD300
    ),

    PRODUCT_INQUIRY(
        2130969075,
        R.string.call_purpose_category_product_inquiry,
        ColorPalette.BLACK400
    ),

    PURCHASE(
        2130969110,
        R.string.call_purpose_category_purchase,
        ColorPalette.GREEN300
    ),

    REDIRECT(
        2130969149,
        R.string.call_purpose_category_redirect,
        ColorPalette.RED300
    ),

    REFUND(
        2130969098,
        R.string.call_purpose_category_refund,
        ColorPalette.GOLD300
    ),

    RETURN_EXCHANGE(
        2130969077,
        R.string.call_purpose_category_return_exchange,
        ColorPalette.BLACK500
    ),

    SERVICE_MAINTENANCE(
        2130969081,
        R.string.call_purpose_category_service_and_maintenance,
        ColorPalette.BLACK900
    ),

    /**
     * SHIPPING_AND_DELIVERY and WARRANTY share the same attribute value and BLUE300.
     */
    SHIPPING_AND_DELIVERY(
        2130969086,
        R.string.call_purpose_category_shipping_and_delivery,
        ColorPalette.BLUE300
    ),

    /**
     * TECH_PRODUCT_SUPPORT and TECHNICAL_SUPPORT are identical except for their string resources.
     */
    TECH_PRODUCT_SUPPORT(
        2130969100,
        R.string.call_purpose_category_tech_product_support,
        ColorPalette.GOLD400
    ),

    TECHNICAL_SUPPORT(
        2130969100,
        R.string.call_purpose_category_technical_support,
        ColorPalette.GOLD400
    ),

    WARRANTY(
        2130969086,
        R.string.call_purpose_category_warranty,
        ColorPalette.BLUE300
    ),

    OTHER(
        2130969121,
        R.string.call_purpose_category_other_inquiry,
        ColorPalette.MAGENTA200
    ),

    NONE(
        2130969121,
        R.string.call_purpose_category_none,
        ColorPalette.MAGENTA200
    )
}
