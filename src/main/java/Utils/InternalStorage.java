/*
 * Saves an object to a private app file named by the key using Java serialization and reads it
 * back the same way; the two constants are key names.
 */
package Utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class InternalStorage {
    public static final String SERVER_FIELDS = "server_details_form_object_temp";
    public static final String SERVER_FIELDS_ARRAY_LIST = "server_details_fields_array_list";
    public static void writeObject(Context context, String key, Object object) throws IOException {
        // MODE_PRIVATE overwrites any existing file with this key's name, and the object graph
        // must be Serializable.
        FileOutputStream fos = context.openFileOutput(key, Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(object);
        oos.close();
        fos.close();
    }
    public static Object readObject(Context context, String key) throws IOException, ClassNotFoundException {
        // A key with no file throws FileNotFoundException. The finally closes the file whether
        // deserialization succeeds or fails.
        FileInputStream fis = context.openFileInput(key);
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            return ois.readObject();
        } finally {
            fis.close();
        }
    }
    private InternalStorage() {}

}
