/*
 * Loads a charger's OCPP connection settings into one shared ConfigureOcppEntity through a chain
 * of Modbus requests on the NBProvider singleton, and writes them back through a second chain.
 * Each request names the handler that receives its reply, and each handler serves both chains, so
 * what a handler does depends on which request produced the reply. The read chain starts at
 * getOcppData or getOcppEnabled and ends by storing a snapshot and posting the entity to LiveData.
 * The write chain starts at disableOcpp and ends by posting true to the restart LiveData. The
 * screen edits the same entity instance that the write chain later reads.
 */
package com.calvatia.androidnube.UseCases.ConfigureOcpp;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Repository.Repositories.ManageRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.AccessOcpp;
import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.ConfigureOcppEntity;
import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.IpAddress;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads and writes the OCPP settings over Modbus as a chain of callbacks. Each handler treats an
 * FC03 reply as a read step and any other function code as the acknowledgement of a write step,
 * then sends the next request. Read order: enable, access, IP, domain, subdomain, server port,
 * secure socket, local port. Write order: disable, domain, subdomain, server port, IP, secure
 * socket, local port, access, enable.
 */
public class ConfigureOcppViewModel extends ViewModel {

    private static final String TAG = ConfigureOcppViewModel.class.getSimpleName();

    /**
     * Set only when the constructor receives a non-null Repository, which is cast on the spot, so
     * a Repository of another type throws ClassCastException there.
     */
    private ManageRepository manageRepository;
    private MutableLiveData<ConfigureOcppEntity> configureOcppEntityMutableLiveData;
    private MutableLiveData<Boolean> restartCharge;
    /**
     * Working copy filled by the read handlers and read back by the write handlers; the
     * constructor creates it empty so handlers never meet null.
     */
    private ConfigureOcppEntity configureOcppEntity;
    /**
     * Null until the read chain's last step stores a clone here, so it holds the values as they
     * stood when every read had been stored.
     */
    private ConfigureOcppEntity configureOcppEntityOriginal;


    public ConfigureOcppViewModel(Application application, Repository manageRepository) {
        if (manageRepository != null) {
            this.manageRepository = (ManageRepository) manageRepository;
        }
        this.configureOcppEntity = new ConfigureOcppEntity();
    }

    /**
     * Returns the working entity itself, so changes made through it are exactly what the write
     * chain later sends.
     */
    ConfigureOcppEntity getConfigureOcppEntity() {
        return configureOcppEntity;
    }
    ConfigureOcppEntity getConfigureOcppEntityOriginal(){ return configureOcppEntityOriginal; }

    /**
     * Created on first call and then reused, so observers and the read chain's last step share one
     * instance.
     */
    MutableLiveData<ConfigureOcppEntity> getConfigureOcppEntityMutableLiveData() {

        if (configureOcppEntityMutableLiveData == null) {
            configureOcppEntityMutableLiveData = new MutableLiveData<>();
        }

        return this.configureOcppEntityMutableLiveData;
    }

    /**
     * Created lazily like the entity LiveData; it receives true when the final enable write is
     * acknowledged.
     */
    MutableLiveData<Boolean> getRestartChargeMutable() {

        if (restartCharge == null) {
            restartCharge = new MutableLiveData<>();
        }

        return this.restartCharge;
    }

    /**
     * Starts the read chain with a one-register FC03 read of the enable register; each handler
     * then issues the next read.
     */
    void getOcppEnabled() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC03,
                        ModbusAddress.OCPP_ENABLE.intRepresentation(),
                        1), (DataListener) this::handleOcppEnabled
        );
    }

    private void getOcppServer() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC03,
                        ModbusAddress.OCPP_SERVER_ACCESS.intRepresentation(),
                        1), (DataListener) this::handleOcppServer
        );
    }

    private void getOcppServerPort() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC03,
                        ModbusAddress.OCPP_SERVER_PORT.intRepresentation(),
                        1), (DataListener) this::handleOcppServerPort
        );
    }

    private void getOcppIp() {
        // Reads four consecutive registers from the first IP octet, one per octet, which
        // handleOcppIp reduces to exactly four values.
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC03,
                        ModbusAddress.OCPP_FIRST_OCTET_IP_SERVER.intRepresentation(),
                        4), (DataListener) this::handleOcppIp
        );
    }

    /**
     * Reads the OCPP_ENABLE register; handleOcppEnabled looks at the last byte of the reply before
     * moving on to the access read.
     */
    public void getOcppData() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC03,
                        ModbusAddress.OCPP_ENABLE.intRepresentation(),
                        1), (DataListener) this::handleOcppEnabled
        );
    }

    /**
     * Domain and subdomain each span 100 registers, matching the 100-element arrays the write path
     * sends.
     */
    private void getDomain() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC03,
                        ModbusAddress.OCPP_FIRST_CHARACTER_DOMAIN.intRepresentation(),
                        100), (DataListener) this::handleDomain
        );
    }

    private void getSubDomain() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC03,
                        ModbusAddress.OCPP_FIRST_CHARACTER_SUB_DOMAIN.intRepresentation(),
                        100), (DataListener) this::handleSubDomain
        );
    }

    private void getOcppLocalServer() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC03,
                        ModbusAddress.OCPP_LOCAL_SERVER_PORT.intRepresentation(),
                        1), (DataListener) this::handleOcppLocalServerPort
        );
    }

    private void getOcppSecureSocket() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC03,
                        ModbusAddress.OCPP_SECURE_SOCKET.intRepresentation(),
                        1), (DataListener) this::handleOcppSecureSocket
        );
    }

    /**
     * Runs as the second write step, after the disable is acknowledged, and sends the domain taken
     * from the working entity.
     */
    public void setData() {
        //Limpiamos cadenas con caracteres invisibles
        int[] values = new int[100];
        // The regex keeps only tab, newline, carriage return and printable ASCII, so "café.com" is
        // sent as "caf.com" and each remaining character becomes one UTF-8 byte.
        int[] arr = Utils.byteToInt(getConfigureOcppEntity().getDomain().trim().replaceAll("[^\\n\\r\\t\\p{Print}]", "").getBytes(StandardCharsets.UTF_8));
        // A cleaned domain longer than 100 characters is cut to the first 100.
        System.arraycopy(arr, 0, values, 0, Math.min(arr.length, values.length));
        // Elements past the converted text stay 0; if it holds 7 values, elements 7 to 99 are
        // zero, and the read side strips those NULs again.
        setDomain(values);
    }

    /**
     * FC016 multi-register write; the acknowledgement reaches handleDomain, which then writes the
     * subdomain.
     */
    private void setDomain(int[] domain) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC016,
                        ModbusAddress.OCPP_FIRST_CHARACTER_DOMAIN.intRepresentation(),
                        domain), (DataListener) this::handleDomain
        );
    }

    private void setSubDomain(int[] subDomain) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC016,
                        ModbusAddress.OCPP_FIRST_CHARACTER_SUB_DOMAIN.intRepresentation(),
                        subDomain), (DataListener) this::handleSubDomain
        );
    }

    /**
     * The reply goes to handleOcppEnabled, so any non-FC03 acknowledgement of this write posts the
     * restart flag, whether or not the write chain called it.
     */
    void setOccpEnabled(int isEnabled) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC06,
                        ModbusAddress.OCPP_ENABLE.intRepresentation(),
                        isEnabled), (DataListener) this::handleOcppEnabled
        );
    }

    /**
     * Entry point of the write chain: writes 0 to the enable register and routes the reply to its
     * own handler, so this acknowledgement starts setData instead of posting a restart.
     */
    void disableOcpp() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC06,
                        ModbusAddress.OCPP_ENABLE.intRepresentation(),
                        0), (DataListener) this::handleDisableOcppEnabled
        );
    }

    /**
     * FC06 carries one 16-bit register, so the port is sent as a single value; the reply moves on
     * to the IP write.
     */
    private void setServerPort(int serverPort) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC06,
                        ModbusAddress.OCPP_SERVER_PORT.intRepresentation(),
                        serverPort), (DataListener) this::handleOcppServerPort
        );
    }

    private void setServerLocalPort(int localServer) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC06,
                        ModbusAddress.OCPP_LOCAL_SERVER_PORT.intRepresentation(),
                        localServer), (DataListener) this::handleOcppLocalServerPort
        );
    }

    /**
     * Sends all octets in one FC016 write starting at the first octet register.
     */
    private void setIpValue(int[] ipValues) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC016,
                        ModbusAddress.OCPP_FIRST_OCTET_IP_SERVER.intRepresentation(),
                        ipValues), (DataListener) this::handleOcppIp
        );
    }

    /**
     * Writes the enum's value() to the access register; a null access throws before any request is
     * sent.
     */
    private void setAccessOcpp(AccessOcpp accessOcpp) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC06,
                        ModbusAddress.OCPP_SERVER_ACCESS.intRepresentation(),
                        accessOcpp.value()), (DataListener) this::handleOcppServer
        );
    }

    private void setSecureSocket(int ocppSecure) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC06,
                        ModbusAddress.OCPP_SECURE_SOCKET.intRepresentation(),
                        ocppSecure), (DataListener) this::handleOcppSecureSocket
        );
    }

    /**
     * On a read, the last byte alone decides the flag: 1 means enabled and any other value, 2
     * included, means disabled.
     */
    void handleOcppEnabled(ModbusResponse response) {
        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, Arrays.toString(response.getContent()));
            //OBTENEMOS EL VALOR DEL ENABLE DEL OCPP_ENABLE, SI ES "1" TRUE , EN OTROS CASO FALSE
            if (response.getContent()[response.getContent().length - 1] == 1) {
                configureOcppEntity.setOcppEnable(true);
            } else {
                configureOcppEntity.setOcppEnable(false);
            }
            getOcppServer();
        }

        else {
            // Acknowledgement of the enable write, which is the last write of the chain. The
            // restart flag is posted here only.
            getRestartChargeMutable().setValue(true);
        }

    }

    void handleOcppServer(ModbusResponse response) {
        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            //OBTENEMOS EL VALOR DEL ENABLE DEL OCPP_SERVER_ACCESS, SI ES "1" DOMAIN , EN OTROS CASO IP
            if (response.getContent()[response.getContent().length - 1] == 1) {
                configureOcppEntity.setAccessOcpp(AccessOcpp.DOMAIN);
            } else {
                configureOcppEntity.setAccessOcpp(AccessOcpp.IP);
            }
            // The IP is read next even when DOMAIN is selected, so both the address and the domain
            // fields are loaded.
            getOcppIp();
        }

        else {
            // The access write was acknowledged, so the stored enable flag is restored; its
            // acknowledgement requests the restart.
            setOccpEnabled(configureOcppEntity.isOcppEnable() ? 1 : 0);
        }

    }

    /**
     * On a read, any exception, such as a reply with fewer than four values, is printed and the
     * entity keeps its previous address, yet the chain still continues to the domain.
     */
    void handleOcppIp(ModbusResponse response) {

        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            try {
                Log.i(TAG, Arrays.toString(response.getContent()));
                int ip[] = Utils.getValues(response.getContent());
                IpAddress ipAddress = new IpAddress(getParseIp(ip));
                configureOcppEntity.setIpAddress(ipAddress);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            getDomain();
        }
        else {
           // The IP write was acknowledged; the secure socket is written next, then the local port.
           setSecureSocket(configureOcppEntity.isSecureSocket() ? 1 : 0);
        }
    }

    /**
     * NUL characters from unused registers are not printable and are removed by the regex; unlike
     * the subdomain, the domain is not trimmed.
     */
    void handleDomain(ModbusResponse response) {

        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            //Eliminamos los caracteres no validos
            String domain = new String(Utils.byteToPrimitive(response.getContent())).replaceAll("[^\\n\\r\\t\\p{Print}]", "");
            configureOcppEntity.setDomain(domain);
            getSubDomain();
        }

        else {
            // The domain write was acknowledged, so the subdomain is written next with the same
            // 100-register zero padding. A subdomain longer than 100 bytes is cut to the first 100.
            int[] values = new int[100];
            int[] arr = Utils.byteToInt(this.configureOcppEntity.getSubDomain().trim().replaceAll("[^\\n\\r\\t\\p{Print}]", "").getBytes(StandardCharsets.UTF_8));
            System.arraycopy(arr, 0, values, 0, Math.min(arr.length, values.length));
            setSubDomain(values);
        }
    }

    void handleSubDomain(ModbusResponse response) {

        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            //Eliminamos los caracteres no validos
            String subDomain = new String(Utils.byteToPrimitive(response.getContent())).replaceAll("[^\\n\\r\\t\\p{Print}]", "");
            configureOcppEntity.setSubDomain(subDomain.trim());
            getOcppServerPort();
        }

        else {
            // Subdomain acknowledged; the server port is written next from the entity.
            setServerPort(configureOcppEntity.getServerPort());
        }
    }

    void handleOcppServerPort(ModbusResponse response) {
        int i;
        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            // Big-endian across the first two bytes: [0x1F, 0x90] gives (31 << 8) | 144 = 7936 +
            // 144 = 8080; masking with 0xff keeps only the low eight bits of each value.
            i = (response.getContent()[1] & 0xff) | ((response.getContent()[0] & 0xff) << 8);
            configureOcppEntity.setServerPort(i);
            getOcppSecureSocket();
        }

        else {
            // Requires the entity to hold an IpAddress; its octets feed the four-register write.
            setIpValue(configureOcppEntity.getIpAddress().getOctets());
        }

    }

    void handleOcppSecureSocket(ModbusResponse response) {

        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, Arrays.toString(response.getContent()));
            //OBTENEMOS EL VALOR DEL ENABLE DEL OCPP_SECURE_SOCKET, SI ES "1" TRUE , EN OTROS CASO FALSE
            if (response.getContent()[response.getContent().length - 1] == 1) {
                configureOcppEntity.setSecureSocket(true);
            } else {
                configureOcppEntity.setSecureSocket(false);
            }
            getOcppLocalServer();

        }

        else {
            // Secure socket acknowledged; the local port is written next from the entity.
            setServerLocalPort(configureOcppEntity.getLocalServerPort());
        }
    }

    void handleOcppLocalServerPort(ModbusResponse response) {
        int i;

        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            i = (response.getContent()[1] & 0xff) | ((response.getContent()[0] & 0xff) << 8);
            configureOcppEntity.setLocalServerPort(i);
            // The clone is taken after the last read is stored, so the snapshot covers every field
            // the chain loaded; setValue requires this callback to run on the main thread.
            configureOcppEntityOriginal = configureOcppEntity.clone();
            getConfigureOcppEntityMutableLiveData().setValue(configureOcppEntity);
        }

        else {
            // Local port acknowledged; the access type is written next, and its acknowledgement
            // triggers the enable restore.
            setAccessOcpp(configureOcppEntity.getAccessOcpp());
        }

    }

    /**
     * Only this handler checks isFailed: a failed disable stops the write chain and nothing is
     * posted.
     */
    void handleDisableOcppEnabled(ModbusResponse response) {
        // Once OCPP is disabled, write the stored configuration back
        if (!response.isFailed())
            setData();

    }

    /**
     * Copies the first four elements into a new array; extra elements are dropped and input
     * shorter than four throws IndexOutOfBoundsException.
     */
    private int[] getParseIp(int[] values) {
        int dest[] = new int[1 * 4];
        System.arraycopy(values, 0, dest, 0, 4);
        return dest;
    }


}
