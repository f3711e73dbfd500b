/*
 * Holds the state and settings of one lock device as a plain mutable bean: identity and
 * registration data, firmware details, battery and signal readings, sleep and wake timing, owner
 * and issuing information. Each field is private and reached through a getter and setter that
 * store and return the value unchanged. There is no validation, conversion or link between fields,
 * so callers may fill them in any order. Flags and modes are kept as raw ints and times as
 * Strings, and their meaning is left to the code that reads them.
 */
package com.example.dell.xiaoyu.bean;

/**
 * Unset int fields read as 0 and unset String fields as null. A 0 from getters such as getVolume
 * or getAuto_config_value therefore looks the same as "never set", and by the field notes 0 also
 * means "off" for several settings.
 */
public class LockDeviceEquipment {
    /**
     * id
     */
    private int id;
    private String model_name;
    private String secret;
    private String firmware_type;
    /**
     * Read through getPlaceLocationId rather than a getter named after the field. Both names refer
     * to this one value, so code that looks for getDeviceLocationId will not find it.
     */
    private int deviceLocationId ;
    public int getPlaceLocationId() {
        return deviceLocationId;
    }

    /**
     * Writes the value that getPlaceLocationId returns.
     */
    public void setDeviceLocationId(int deviceLocationId) {
        this.deviceLocationId = deviceLocationId;
    }


    private String device_name;
    private String device_code;
    private int type;
    private int status;
    /**
     * lock_status is a String while the other status values are ints, so comparisons on it must
     * use equals rather than ==.
     */
    private String lock_status;
    private int open_status;
    private int auto_close_lock_status;
// 反锁自动关闭 1:开启，0:关闭
    private int auto_status;
// 自动关锁时间设置, 0:关闭，其他为关锁时间值(秒)
    private int auto_config_value;
// 蜂鸣器音量设置, 0:关闭，1:打开
    private int volume;
// 配置的值，代表的意思由自定义类型确定
    private int config_value;
// 电量
    private int electricity_ratio;
// 电量更新时间
    private String electricity_update_time;
// 工作-休息时间, 单位为秒, 状态为工作时受时间影响
    private int rest_period;
// 休息开始时间, 格式为时间戳, 单位为秒
    private String rest_time;
// 工作-唤醒时间, 单位为秒, 状态为工作时受时间影响
    private int wakup_period;
// 唤醒开始时间, 格式为时间戳, 单位为秒
    private String wakeup_time;
// 唤醒状态, 用于API唤醒休眠中的设备之后锁返回状态更新，如果为1则代表该设备处于唤醒状态，如果为2则代表该设备处于休眠状态，
    private int wakeup_status;
    private int firmware_upgrade_status;
    private int wait_time;
    private int not_lock_over_time;
    private String img;
    /**
     * Kept apart from fingerprint_num. Nothing here keeps the two counts consistent, so either may
     * be set without the other changing.
     */
    private int fingerprint_total_num;
private String operational_time;
    public int getFingerprint_total_num() {
        return fingerprint_total_num;
    }

    public void setFingerprint_total_num(int fingerprint_total_num) {
        this.fingerprint_total_num = fingerprint_total_num;
    }

    private String default_owner;//默认管理员ID
    private int issued_in;//0标识还为下发，1已下发
    private String issued_time;//下发时间

    private String company_code;
    private String reg_time;
    private String logo;
    private String fingerprint_module;
    private int fingerprint_num;
    private int power_saving_mode;
    private int default_status;
    private int reg_type;
    private String firmware_version;
    private int network_signal_strength;
    private String device_model;//LN01 LO01
    private String firmware_version_detail;

    public String getLock_status() {
        return lock_status;
    }

    public void setLock_status(String lock_status) {
        this.lock_status = lock_status;
    }

    /**
     * 物品库权限，0:无，1:所有人都可以存、取，2:管理员可以存、取，普通用户可以取
     */
    public int getItem_store_permission() {
        return item_store_permission;
    }

    public void setItem_store_permission(int item_store_permission) {
        this.item_store_permission = item_store_permission;
    }

    /**
     * Declared after its accessors, which has no effect on behavior. It defaults to 0, which by
     * the getter's note means no store access.
     */
    private int item_store_permission;

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public int getConfig_value() {
        return config_value;
    }

    public void setConfig_value(int config_value) {
        this.config_value = config_value;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuto_status() {
        return auto_status;
    }

    public void setAuto_status(int auto_status) {
        this.auto_status = auto_status;
    }

    /**
     * Holds seconds as an int. For example, 30 means the lock closes after 30 seconds, while 0
     * turns the feature off.
     */
    public int getAuto_config_value() {
        return auto_config_value;
    }

    public void setAuto_config_value(int auto_config_value) {
        this.auto_config_value = auto_config_value;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getAuto_close_lock_status() {
        return auto_close_lock_status;
    }

    public void setAuto_close_lock_status(int auto_close_lock_status) {
        this.auto_close_lock_status = auto_close_lock_status;
    }

    public void setFirmware_upgrade_status(int firmware_upgrade_status) {
        this.firmware_upgrade_status = firmware_upgrade_status;
    }

    public int getFirmware_upgrade_status() {
        return firmware_upgrade_status;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDevice_model() {
        return device_model;
    }

    /**
     * The rest start time and rest_period are independent fields, and setting one does not adjust
     * the other.
     */
    public void setRest_time(String rest_time) {
        this.rest_time = rest_time;
    }

    public String getRest_time() {
        return rest_time;
    }

    public void setDefault_status(int default_status) {
        this.default_status = default_status;
    }

    public int getDefault_status() {
        return default_status;
    }

    public void setReg_type(int reg_type) {
        this.reg_type = reg_type;
    }

    public int getReg_type() {
        return reg_type;
    }

    public void setFirmware_version(String firmware_version) {
        this.firmware_version = firmware_version;
    }

    public String getFirmware_version() {
        return firmware_version;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }

    public int getOpen_status() {
        return open_status;
    }

    public void setNetwork_signal_strength(int network_signal_strength) {
        this.network_signal_strength = network_signal_strength;
    }

    public int getNetwork_signal_strength() {
        return network_signal_strength;
    }

    public void setWakeup_time(String wakeup_time) {
        this.wakeup_time = wakeup_time;
    }

    public String getWakeup_time() {
        return wakeup_time;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setFingerprint_module(String fingerprint_module) {
        this.fingerprint_module = fingerprint_module;
    }

    public String getFingerprint_module() {
        return fingerprint_module;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public String getCompany_code() {
        return company_code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Set separately from electricity_ratio. Calling setElectricity_ratio does not refresh this
     * time, so the two can disagree.
     */
    public void setElectricity_update_time(String electricity_update_time) {
        this.electricity_update_time = electricity_update_time;
    }

    public String getElectricity_update_time() {
        return electricity_update_time;
    }

    /**
     * Only 1 (awake) and 2 (asleep) are described. The default 0 matches neither, so an object
     * whose status was never set is in neither state.
     */
    public void setWakeup_status(int wakeup_status) {
        this.wakeup_status = wakeup_status;
    }

    public int getWakeup_status() {
        return wakeup_status;
    }

    public void setRest_period(int rest_period) {
        this.rest_period = rest_period;
    }

    public int getRest_period() {
        return rest_period;
    }

    public void setPower_saving_mode(int power_saving_mode) {
        this.power_saving_mode = power_saving_mode;
    }

    public int getPower_saving_mode() {
        return power_saving_mode;
    }

    public void setFingerprint_num(int fingerprint_num) {
        this.fingerprint_num = fingerprint_num;
    }

    public int getFingerprint_num() {
        return fingerprint_num;
    }

    public void setWakup_period(int wakup_period) {
        this.wakup_period = wakup_period;
    }

    public int getWakup_period() {
        return wakup_period;
    }

    /**
     * No range check is made, and any int is stored as given.
     */
    public void setElectricity_ratio(int electricity_ratio) {
        this.electricity_ratio = electricity_ratio;
    }

    public int getElectricity_ratio() {
        return electricity_ratio;
    }

    /**
     * Nothing links this flag to issued_time. Setting issued_in to 1 leaves issued_time as it was,
     * which is null if it was never set.
     */
    public void setIssued_in(int issued_in) {
        this.issued_in = issued_in;
    }

    public int getIssued_in() {
        return issued_in;
    }

    public void setDefault_owner(String default_owner) {
        this.default_owner = default_owner;
    }

    public String getDefault_owner() {
        return default_owner;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public String getDevice_code() {
        return device_code;
    }

    public void setIssued_time(String issued_time) {
        this.issued_time = issued_time;
    }

    public String getIssued_time() {
        return issued_time;
    }

    public void setWait_time(int wait_time) {
        this.wait_time = wait_time;
    }

    public int getWait_time() {
        return wait_time;
    }

    public int getNot_lock_over_time() {
        return not_lock_over_time;
    }

    public void setNot_lock_over_time(int not_lock_over_time) {
        this.not_lock_over_time = not_lock_over_time;
    }

    public String getFirmware_type() {
        return firmware_type;
    }

    public void setFirmware_type(String firmware_type) {
        this.firmware_type = firmware_type;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getOperational_time() {
        return operational_time;
    }

    public void setOperational_time(String operational_time) {
        this.operational_time = operational_time;
    }

    /**
     * Independent of firmware_version. Updating one leaves the other unchanged.
     */
    public String getFirmware_version_detail() {
        return firmware_version_detail;
    }

    public void setFirmware_version_detail(String firmware_version_detail) {
        this.firmware_version_detail = firmware_version_detail;
    }
}
