package game;

import javax.microedition.rms.RecordStore;
import util.AppConfig;

/** The saved record, read from the record store named after the game. */
public class SaveData {
    /** Record 1 of the store as a String; null until one is read. */
    static String record;

    /** Read record 1 of the store, creating the store when it is absent. */
    static void load() {
        try {
            // With true, the store is created on the first run. AppConfig.name must be set before
            // this call.
            RecordStore store = RecordStore.openRecordStore(AppConfig.name, true);
            try {
                if (store.getNumRecords() > 0) {
                    // Only record 1 is read. An empty store leaves record as it was.
                    record = new String(store.getRecord(1));
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            // Failures are only printed, and record keeps its previous value.
            System.out.println(e);
        }
    }
}
