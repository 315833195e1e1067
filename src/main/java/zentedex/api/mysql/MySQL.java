/*
 * Holds one shared JDBC connection in static fields and runs plain SQL strings on it. Set the
 * connection fields before calling connect. Every method catches SQLException and only prints it,
 * so a failed connect leaves con unchanged.
 */
package zentedex.api.mysql;

import java.sql.*;

public class MySQL {

    //**** Verbindungsdaten ****//

    public static String host, port, database, username, password;
    public static Connection con;

    //**** Verbindung ****//

    public static void connect(){
        try{
            con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, username, password);
        }catch(SQLException e){
            e.printStackTrace();
        }
    }

    public static void close(){
        try{
            if(con != null) con.close();
        }catch(SQLException e){
            e.printStackTrace();
        }
    }

    public static void createTable(){
        // uuid holds the 36-character text form of a UUID. No key is declared, so the table itself
        // doesn't stop a second row for the same player.
        update("CREATE TABLE IF NOT EXISTS coins (uuid VARCHAR(36), coins INT)");
    }

    //**** Abfragen ****//

    public static void update(String qry){
        try(Statement st = con.createStatement()){
            st.executeUpdate(qry);
        }catch(SQLException e){
            e.printStackTrace();
        }
    }

    public static ResultSet getResult(String qry){
        try{
            // Unlike update, this leaves the Statement open, because closing it would also close
            // the returned ResultSet. A failure returns null.
            return con.createStatement().executeQuery(qry);
        }catch(SQLException e){
            e.printStackTrace();
            return null;
        }
    }
}
