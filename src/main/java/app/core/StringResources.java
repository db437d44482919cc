/*
 * Maps 99 string names to int identifiers, each a public static final field that callers read by
 * name. Seventy-seven get their value at the declaration and 22 are blank finals filled in the
 * static initializer. Both kinds hold fixed values after class initialization, and the values rise
 * strictly in declaration order, so no two names share an identifier.
 */
package app.core;

public final class StringResources {
    /**
     * The first 27 fields take consecutive values, 2131886082 through 2131886108, one per line in
     * declaration order.
     */
    public static final int abc_action_bar_home_description = 2131886082;
    public static final int abc_action_bar_up_description = 2131886083;
    public static final int abc_action_menu_overflow_description = 2131886084;
    public static final int abc_action_mode_done = 2131886085;
    public static final int abc_activity_chooser_view_see_all = 2131886086;
    public static final int abc_activitychooserview_choose_application = 2131886087;
    public static final int abc_capital_off = 2131886088;
    public static final int abc_capital_on = 2131886089;
    public static final int abc_menu_alt_shortcut_label = 2131886090;
    public static final int abc_menu_ctrl_shortcut_label = 2131886091;
    public static final int abc_menu_delete_shortcut_label = 2131886092;
    public static final int abc_menu_enter_shortcut_label = 2131886093;
    public static final int abc_menu_function_shortcut_label = 2131886094;
    public static final int abc_menu_meta_shortcut_label = 2131886095;
    public static final int abc_menu_shift_shortcut_label = 2131886096;
    public static final int abc_menu_space_shortcut_label = 2131886097;
    public static final int abc_menu_sym_shortcut_label = 2131886098;
    public static final int abc_prepend_shortcut_label = 2131886099;
    public static final int abc_search_hint = 2131886100;
    public static final int abc_searchview_description_clear = 2131886101;
    public static final int abc_searchview_description_query = 2131886102;
    public static final int abc_searchview_description_search = 2131886103;
    public static final int abc_searchview_description_submit = 2131886104;
    public static final int abc_searchview_description_voice = 2131886105;
    public static final int abc_shareactionprovider_share_with = 2131886106;
    public static final int abc_shareactionprovider_share_with_application = 2131886107;
    public static final int abc_toolbar_collapse_description = 2131886108;
    /**
     * Numbering jumps here from 2131886108 to 2131886115. Values are increasing but not dense, so
     * no identifier can be derived from a neighbour's by adding one.
     */
    public static final int appbar_scrolling_view_behavior = 2131886115;
    public static final int bottom_sheet_behavior = 2131886116;
    /**
     * Declared without a value, so it is a blank final rather than a constant variable. Java does
     * not inline it into other classes at compile time, and it cannot serve as a switch case
     * label, unlike chip_text below.
     */
    public static final int bottomsheet_action_expand_halfway;
    public static final int character_counter_content_description;
    public static final int character_counter_overflowed_content_description;
    public static final int character_counter_pattern;
    /**
     * 2131886122 fits between character_counter_pattern (2131886121, set in the static block) and
     * clear_text_end_icon_content_description (2131886124), so value order follows declaration
     * order across both assignment styles.
     */
    public static final int chip_text = 2131886122;
    public static final int clear_text_end_icon_content_description;
    public static final int error_icon_content_description;
    public static final int exposed_dropdown_menu_content_description;
    /**
     * error_icon_content_description gets 2131886146 and exposed_dropdown_menu_content_description
     * gets 2131886157 in the static block, and the two fab_transformation fields continue at
     * 2131886158 and 2131886159.
     */
    public static final int fab_transformation_scrim_behavior = 2131886158;
    public static final int fab_transformation_sheet_behavior = 2131886159;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886169;
    public static final int icon_content_description = 2131886170;
    public static final int item_view_role_description;
    /**
     * The material_ fields run without gaps from 2131886188 to 2131886202, with the two slider
     * fields at 2131886194 and 2131886195 filled in from the static initializer.
     */
    public static final int material_clock_display_divider = 2131886188;
    public static final int material_clock_toggle_content_description = 2131886189;
    public static final int material_hour_selection = 2131886190;
    public static final int material_hour_suffix = 2131886191;
    public static final int material_minute_selection = 2131886192;
    public static final int material_minute_suffix = 2131886193;
    public static final int material_slider_range_end;
    public static final int material_slider_range_start;
    public static final int material_timepicker_am = 2131886196;
    public static final int material_timepicker_clock_mode_description = 2131886197;
    public static final int material_timepicker_hour = 2131886198;
    public static final int material_timepicker_minute = 2131886199;
    public static final int material_timepicker_pm = 2131886200;
    public static final int material_timepicker_select_time = 2131886201;
    public static final int material_timepicker_text_input_mode_description = 2131886202;
    public static final int mtrl_badge_numberless_content_description;
    public static final int mtrl_chip_close_icon_content_description;
    public static final int mtrl_exceed_max_badge_number_content_description;
    public static final int mtrl_exceed_max_badge_number_suffix;
    /**
     * The mtrl_picker_ fields from here to mtrl_picker_text_input_year_abbr cover 2131886207
     * through 2131886233 with no gap, mixing inline constants and static-block assignments by
     * value.
     */
    public static final int mtrl_picker_a11y_next_month = 2131886207;
    public static final int mtrl_picker_a11y_prev_month = 2131886208;
    public static final int mtrl_picker_announce_current_selection;
    public static final int mtrl_picker_cancel = 2131886210;
    public static final int mtrl_picker_confirm = 2131886211;
    public static final int mtrl_picker_date_header_selected = 2131886212;
    public static final int mtrl_picker_date_header_title = 2131886213;
    public static final int mtrl_picker_date_header_unselected = 2131886214;
    public static final int mtrl_picker_day_of_week_column_header;
    public static final int mtrl_picker_invalid_format = 2131886216;
    public static final int mtrl_picker_invalid_format_example = 2131886217;
    public static final int mtrl_picker_invalid_format_use = 2131886218;
    public static final int mtrl_picker_invalid_range = 2131886219;
    public static final int mtrl_picker_navigate_to_year_description;
    public static final int mtrl_picker_out_of_range = 2131886221;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886222;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886223;
    public static final int mtrl_picker_range_header_selected = 2131886224;
    public static final int mtrl_picker_range_header_title = 2131886225;
    public static final int mtrl_picker_range_header_unselected = 2131886226;
    public static final int mtrl_picker_save = 2131886227;
    public static final int mtrl_picker_text_input_date_hint = 2131886228;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886229;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886230;
    public static final int mtrl_picker_text_input_day_abbr = 2131886231;
    public static final int mtrl_picker_text_input_month_abbr = 2131886232;
    public static final int mtrl_picker_text_input_year_abbr = 2131886233;
    public static final int mtrl_picker_toggle_to_calendar_input_mode;
    public static final int mtrl_picker_toggle_to_day_selection;
    public static final int mtrl_picker_toggle_to_text_input_mode;
    public static final int mtrl_picker_toggle_to_year_selection;
    /**
     * 2131886248 starts a new run after the jump from 2131886237, and the four path_password
     * fields follow at 2131886249 to 2131886252.
     */
    public static final int password_toggle_content_description;
    public static final int path_password_eye = 2131886249;
    public static final int path_password_eye_mask_strike_through = 2131886250;
    public static final int path_password_eye_mask_visible = 2131886251;
    public static final int path_password_strike_through = 2131886252;
    public static final int search_menu_title = 2131886272;
    /**
     * Highest identifier in the class, 2131886275, three above search_menu_title.
     */
    public static final int status_bar_notification_info_overflow = 2131886275;

    static {
        // Runs once, when the class is first initialized. Java requires each of the 22 blank
        // finals above to be assigned exactly once here, so dropping or repeating a line fails
        // compilation.
        bottomsheet_action_expand_halfway = 2131886117;
        character_counter_content_description = 2131886119;
        character_counter_overflowed_content_description = 2131886120;
        character_counter_pattern = 2131886121;
        clear_text_end_icon_content_description = 2131886124;
        error_icon_content_description = 2131886146;
        exposed_dropdown_menu_content_description = 2131886157;
        item_view_role_description = 2131886171;
        material_slider_range_end = 2131886194;
        material_slider_range_start = 2131886195;
        mtrl_badge_numberless_content_description = 2131886203;
        mtrl_chip_close_icon_content_description = 2131886204;
        mtrl_exceed_max_badge_number_content_description = 2131886205;
        mtrl_exceed_max_badge_number_suffix = 2131886206;
        // 2131886209 falls between the inline values of mtrl_picker_a11y_prev_month (2131886208)
        // and mtrl_picker_cancel (2131886210).
        mtrl_picker_announce_current_selection = 2131886209;
        mtrl_picker_day_of_week_column_header = 2131886215;
        mtrl_picker_navigate_to_year_description = 2131886220;
        mtrl_picker_toggle_to_calendar_input_mode = 2131886234;
        mtrl_picker_toggle_to_day_selection = 2131886235;
        mtrl_picker_toggle_to_text_input_mode = 2131886236;
        mtrl_picker_toggle_to_year_selection = 2131886237;
        // Last assignment in the block, whose values also rise strictly, from 2131886117 to
        // 2131886248.
        password_toggle_content_description = 2131886248;
    }
}
