/*
 * Holds a fixed lookup table from analytics event names to short token strings, built once when
 * the class is first loaded. Callers look up a name to get the token to send in its place. The map
 * keeps insertion order, so iterating it yields entries in the order of the put calls below. Keys
 * are matched exactly, case and punctuation included.
 */
package analytics2;

import java.util.LinkedHashMap;

/**
 * The class has only static state, and the JVM fills the table during class initialization, before
 * any code can read EVENT_NAMES.
 */
public final class EventNames {
    // event name -> event token
    public static final LinkedHashMap<String, String> EVENT_NAMES;

    static {
        // The map is filled locally and assigned to EVENT_NAMES only at the end, so the field is
        // never seen half built. If a key were put twice, the later token would replace the
        // earlier one while the entry kept its first position in iteration order.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // Names beginning with svod_ cover the subscription flow: phone entry, one-time code,
        // payment, and the retry, cancel and exit choices for each error kind. A lookup for a name
        // not in the table gets null from get.
        linkedHashMap.put("premium_title_clicked", "9apmgj");
        linkedHashMap.put("subscribe_to_watch_clicked", "ybdrex");
        linkedHashMap.put("svod_registration", "rztibq");
        linkedHashMap.put("svod_otp_screen_loaded", "chleod");
        linkedHashMap.put("svod_back_to_series", "msdl2v");
        linkedHashMap.put("svod_begin_phone_entry", "llykfd");
        linkedHashMap.put("svod_continue_to_otp", "m258qa");
        linkedHashMap.put("svod_confirm_otp", "55l4xu");
        linkedHashMap.put("svod_resend_otp_clicked", "qqrnlz");
        linkedHashMap.put("svod_otp_verified", "xdpwx2");
        linkedHashMap.put("svod_invalid_otp", "lx0jd8");
        linkedHashMap.put("svod_change_phone_number", "asnflj");
        linkedHashMap.put("svod_back_to_phone_number", "s4dbvs");
        // Some keys mix hyphens into the underscore style, as this one does, and a caller must
        // pass the same hyphen to find it.
        linkedHashMap.put("svod_exit_payment-landing_page", "hta76p");
        linkedHashMap.put("svod_exit_payment_failed", "3xna6i");
        linkedHashMap.put("svod_retry_payment", "610r0s");
        linkedHashMap.put("svod_cancel_retry_payment", "rjzfnh");
        linkedHashMap.put("svod_try_payment_network_issue", "lx7stn");
        linkedHashMap.put("svod_exit_retry_payment_netwrok_issue", "4t74rl");
        linkedHashMap.put("svod_cancel_retry_payment_network_issue", "kdmy94");
        linkedHashMap.put("svod_return_later_server_issue", "67hzsy");
        linkedHashMap.put("svod_cancel_server_error", "96verb");
        linkedHashMap.put("svod_exit_try_server_error", "o74vzq");
        linkedHashMap.put("svod_retry_timeout_error", "w1i18t");
        linkedHashMap.put("svod_cancel_retry_timeout_error", "y8r8lu");
        linkedHashMap.put("svod_exit_timeout_error", "z3y28j");
        linkedHashMap.put("svod_restart_payment", "iwf4zc");
        linkedHashMap.put("svod_cancel_restart_payment", "95so8a");
        linkedHashMap.put("svod_exit_restart_payment", "5va875");
        // Store subscription results, then app start and login names; app_launch_first_time and
        // app_launch are separate keys with different tokens.
        linkedHashMap.put("store_subscription_success", "a1qo6r");
        linkedHashMap.put("app_launch_first_time", "ozd31n");
        linkedHashMap.put("app_launch", "n2ae6x");
        linkedHashMap.put("otp_signup", "4t6aiu");
        linkedHashMap.put("login_main_screen", "rn7507");
        linkedHashMap.put("delete_account", "zfy6af");
        linkedHashMap.put("resend_otp", "i4mvi8");
        linkedHashMap.put("back_login_screen", "61kamz");
        linkedHashMap.put("back_enter_otp_screen", "a5m1bb");
        linkedHashMap.put("player_play_button", "pa9ns0");
        linkedHashMap.put("svod_confirm_chose_plan", "shigxf");
        linkedHashMap.put("svod_exit_confirm_payment", "y3jnpv");
        linkedHashMap.put("svod_exit_successful_payment", "dyy56g");
        linkedHashMap.put("start_watching_premium", "22kmy0");
        linkedHashMap.put("svod_registration_back_clicked", "nbkmw7");
        linkedHashMap.put("svod_plan_selected", "mxlca6");
        linkedHashMap.put("svod_plan_confirmed", "dpr3c5");
        // These two store_subscription_ results sit apart from store_subscription_success, so
        // iteration does not list the three together.
        linkedHashMap.put("store_subscription_canceled", "1d9iwn");
        linkedHashMap.put("store_subscription_failed", "syjuyh");
        linkedHashMap.put("plans_screen_left", "nbglj4");
        linkedHashMap.put("voucher_selected", "t2uv5v");
        linkedHashMap.put("success_inapp_purchase", "9iwgkm");
        linkedHashMap.put("success_evergent_api", "kbh5b1");
        linkedHashMap.put("invalid_voucher_entered", "twohwe");
        linkedHashMap.put("successful_voucher_entered", "dyt09y");
        linkedHashMap.put("voucher_screen_left", "rcscj1");
        linkedHashMap.put("voucher_contact-us_clicked", "kq6j90");
        linkedHashMap.put("subscribe_button_clicked", "bmxn04");
        // Many billing outcome names from here on are followed by variants ending in _retry and/or
        // _cancel, each with its own token, so a dialog choice can be told apart from the outcome
        // itself.
        linkedHashMap.put("feature_not_supported", "90m66d");
        linkedHashMap.put("feature_not_supported_cancel", "tq22li");
        linkedHashMap.put("service_disconnected", "jo7jeq");
        linkedHashMap.put("service_disconnected_retry", "oec28n");
        linkedHashMap.put("service_disconnected_cancel", "avd57a");
        linkedHashMap.put("user_canceled", "jv8tet");
        linkedHashMap.put("service_unavailable", "8y77hs");
        linkedHashMap.put("service_unavailable_retry", "2bswnk");
        linkedHashMap.put("service_unavailable_cancel", "3mnrzi");
        linkedHashMap.put("billing_unavailable", "qfquf6");
        linkedHashMap.put("billing_unavailable_retry", "31rh5p");
        linkedHashMap.put("billing_unavailable_cancel", "a1o9l7");
        linkedHashMap.put("item_unavailable", "9kky5m");
        linkedHashMap.put("item_unavailable_cancel", "uj98u8");
        linkedHashMap.put("developer_error", "sn6uma");
        linkedHashMap.put("developer_error_cancel", "9jp9dx");
        linkedHashMap.put("error", "8r7jpr");
        linkedHashMap.put("error_retry", "uljsr0");
        linkedHashMap.put("error_cancel", "9qnah3");
        linkedHashMap.put("item_already_owned", "ffe3kh");
        linkedHashMap.put("item_already_owned_cancel", "8qifon");
        linkedHashMap.put("item_not_owned", "5q1sfp");
        linkedHashMap.put("item_not_owned_cancel", "kykg4a");
        linkedHashMap.put("network_error", "3k9kk8");
        linkedHashMap.put("network_error_retry", "85yzp7");
        linkedHashMap.put("network_error_cancel", "4861uy");
        linkedHashMap.put("unknown_billing_error", "qmoc38");
        linkedHashMap.put("billing_reconnect_error", "cmy9ps");
        linkedHashMap.put("svod_server_success", "17f2q4");
        linkedHashMap.put("svod_server_failed", "fmk0um");
        linkedHashMap.put("svod_server_failed_retry", "7zr5mc");
        linkedHashMap.put("svod_server_failed_cancel", "jwzhvj");
        // These three keys use dots instead of underscores and are looked up the same way.
        linkedHashMap.put("action.share", "us2kq4");
        linkedHashMap.put("screen.view", "723veo");
        linkedHashMap.put("action.click.item", "dhra1i");
        // Each group below shares a prefix per screen or feature, such as supercell_, familymode
        // or manage_sub_, which keeps related names next to each other in iteration order.
        linkedHashMap.put("supercell_claim_now", "jmdgne");
        linkedHashMap.put("supercell_exit_claim", "bxoahx");
        linkedHashMap.put("supercell_exit_go_to_supercell_app", "u0vxvz");
        linkedHashMap.put("supercell_go_to_supercell_app", "g5ysqz");
        linkedHashMap.put("supercell_remind_later", "ulxbkt");
        linkedHashMap.put("supercell_select_free_plan", "npsuyb");
        linkedHashMap.put("supercell_successful_redemption", "rr596w");
        linkedHashMap.put("supercell_error_redemption", "6nydeu");
        linkedHashMap.put("click_familymode", "bo5s4n");
        linkedHashMap.put("turn_on_familymode", "mixr23");
        linkedHashMap.put("cancel_familymode_popup", "4musql");
        linkedHashMap.put("exit_familymode_popup", "n5fqy2");
        linkedHashMap.put("switch_familymode_off", "cn5uni");
        linkedHashMap.put("switch_familymode_on", "klgpol");
        linkedHashMap.put("my_subscriptions", "4o5jsw");
        linkedHashMap.put("manage_sub_redeem_voucher", "8q4ycv");
        linkedHashMap.put("manage_sub_subscription_plan", "gl0vut");
        linkedHashMap.put("manage_sub_restore_subscription", "cvdgz8");
        linkedHashMap.put("manage_sub_change_get_receipt", "pr9gi6");
        linkedHashMap.put("manage_sub_cancel_subscription", "n473iq");
        linkedHashMap.put("manage_sub_redeem_new_voucher", "vvmprg");
        linkedHashMap.put("manage_sub_restore_subscription_network_failure", "39b63t");
        linkedHashMap.put("manage_sub_restore_subscription_success", "weusto");
        linkedHashMap.put("manage_sub_cancel_popup_keep_sub", "3hzdnc");
        linkedHashMap.put("manage_sub_cancel_popup_cancel_sub", "38vag4");
        linkedHashMap.put("tod_sport_access_unlock", "6o6c6v");
        linkedHashMap.put("tod_sport_access_cancel", "msl9gc");
        linkedHashMap.put("tod_sport_access_exit", "95dy7n");
        linkedHashMap.put("tod_sport_loading_exit", "oxjodo");
        linkedHashMap.put("open_plans_page", "llc0bd");
        // The last five keys all map to one token, so mapping a token back to a name cannot tell
        // them apart; two of them also begin with a capital letter, which lookups must match.
        linkedHashMap.put("login_password","sxm7l7");
        linkedHashMap.put("incorrect_password_typed","sxm7l7");
        linkedHashMap.put("forgot_your_password","sxm7l7");
        linkedHashMap.put("Reset_password_otp","sxm7l7");
        linkedHashMap.put("Confirm_new_reset_password","sxm7l7");



        // The reference is final, so this is its only assignment, made once during class
        // initialization.
        EVENT_NAMES = linkedHashMap;
    }
}
