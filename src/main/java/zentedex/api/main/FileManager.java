/*
 * Keeps the database settings in a properties file under the plugin folder and copies them into
 * MySQL's static fields. setStandardMySQL writes default values only when the file is missing, so
 * an edited file is kept across restarts. Call readMySQL after it and before MySQL.connect,
 * because connect builds its URL from those fields.
 */
package zentedex.api.main;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import zentedex.api.mysql.MySQL;

public class FileManager {

    private static final Path file = Path.of("plugins/CoinAPI/mysql.properties");

    //**** MySQL Datei ****//

    public static void setStandardMySQL(){
        if(Files.exists(file)) return;
        try{
            Files.createDirectories(file.getParent());
            Files.writeString(file, "host=localhost\nport=3306\ndatabase=coins\nusername=coins\npassword=coins\n");
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    public static void readMySQL(){
        Properties cfg = new Properties();
        // If the file is missing or can't be read, the error is printed and the load is skipped,
        // so every MySQL field below is set to null.
        try(Reader in = Files.newBufferedReader(file)){
            cfg.load(in);
        }catch(IOException e){
            e.printStackTrace();
        }
        MySQL.host = cfg.getProperty("host");
        MySQL.port = cfg.getProperty("port");
        MySQL.database = cfg.getProperty("database");
        MySQL.username = cfg.getProperty("username");
        MySQL.password = cfg.getProperty("password");
    }
}
